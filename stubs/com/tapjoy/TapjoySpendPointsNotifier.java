// Stand-in for Tapjoy's TapjoySpendPointsNotifier, which no registry here serves: the spend points callback.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
