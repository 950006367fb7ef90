// Stand-in for Tapjoy's TapjoyConnectNotifier, which no registry here serves: the connection callback.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
