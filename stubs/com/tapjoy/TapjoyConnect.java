// Stand-in for Tapjoy's TapjoyConnect, which no registry here serves. No Tapjoy server is reached:
// the connection succeeds, and a points balance is kept here that starts at 0, as for a player who
// has earned nothing. Only a test's own call to awardTapPoints raises it. There is no offer wall and
// no full-screen ad, so those requests fail. As from the real service, every answer arrives later,
// posted to the main thread.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class TapjoyConnect {
	static final String CURRENCY = "Tap Points";
	private static TapjoyConnect instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private int balance = 0;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, Object> flags, final TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		instance.handler.post(new Runnable() {
			public void run() {
				notifier.connectSuccess();
			}
		});
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	/** For tests only: the player earns points, and the earned-points notifier hears of it. */
	public void awardTapPoints(final int amount) {
		balance += amount;
		handler.post(new Runnable() {
			public void run() {
				if (earnedPointsNotifier != null)
					earnedPointsNotifier.earnedTapPoints(amount);
			}
		});
	}

	public void getTapPoints(final TapjoyNotifier notifier) {
		final int total = balance;
		handler.post(new Runnable() {
			public void run() {
				notifier.getUpdatePoints(CURRENCY, total);
			}
		});
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		final boolean enough = balance >= amount;
		if (enough)
			balance -= amount;
		final int total = balance;
		handler.post(new Runnable() {
			public void run() {
				if (enough)
					notifier.getSpendPointsResponse(CURRENCY, total);
				else
					notifier.getSpendPointsResponseFailed("Balance too low");
			}
		});
	}

	public void showOffers(final TapjoyOffersNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				notifier.getOffersResponseFailed("No offer wall here");
			}
		});
	}

	public void getFullScreenAd(final TapjoyFullScreenAdNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				notifier.getFullScreenAdResponseFailed(-1);
			}
		});
	}

	public void showFullScreenAd() {
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
	}

	public void appResume() {
	}
}
