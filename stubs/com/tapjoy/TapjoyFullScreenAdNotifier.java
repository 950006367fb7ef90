// Stand-in for Tapjoy's TapjoyFullScreenAdNotifier, which no registry here serves: the full-screen ad callback.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();
	void getFullScreenAdResponseFailed(int error);
}
