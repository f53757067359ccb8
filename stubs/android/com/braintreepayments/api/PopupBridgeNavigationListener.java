// Stand-in for Braintree PopupBridge's navigation listener, because that library is not served by
// any registry reachable here.
package com.braintreepayments.api;

public interface PopupBridgeNavigationListener {
    void onUrlOpened(String url);
}
