// Stand-in for Tapjoy's TapjoyOffersNotifier, which no registry here serves: the offer wall callback.
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
