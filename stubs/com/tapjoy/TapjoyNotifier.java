// Stand-in for Tapjoy's TapjoyNotifier, which no registry here serves: the points total callback.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
