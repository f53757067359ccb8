// Stand-in for Braintree PopupBridge's error listener, because that library is not served by any
// registry reachable here.
package com.braintreepayments.api;

public interface PopupBridgeErrorListener {
    void onError(Exception error);
}
