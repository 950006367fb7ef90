// Stand-in for Tapjoy's TapjoyEarnedPointsNotifier, which no registry here serves: the earned points callback.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
