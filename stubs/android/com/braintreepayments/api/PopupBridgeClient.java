// Stand-in for Braintree PopupBridge's PopupBridgeClient (com.braintreepayments.api), because that
// library is not served by any registry reachable here. It is a payment bridge: no payment popup
// can be opened here, so every popup the page asks for is answered as cancelled (nothing paid).
package com.braintreepayments.api;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * Gives the page a "popupBridge" object. Its open(url) tells the navigation listener and is then
 * answered on the page with onComplete(null, null): no error and no payload, i.e. cancelled.
 */
public class PopupBridgeClient {
    private final WebView webView;
    private PopupBridgeErrorListener errorListener;
    private PopupBridgeNavigationListener navigationListener;
    private boolean popupPending;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public PopupBridgeClient(FragmentActivity activity, WebView webView, String returnUrlScheme) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "popupBridge");
    }

    public void setErrorListener(PopupBridgeErrorListener listener) {
        errorListener = listener;
    }

    public void setNavigationListener(PopupBridgeNavigationListener listener) {
        navigationListener = listener;
    }

    @JavascriptInterface
    public void open(String url) {
        popupPending = true;
        webView.post(() -> {
            if (navigationListener != null) {
                navigationListener.onUrlOpened(url);
            }
            deliverPopupBridgeResult(null);
        });
    }

    /** Answers a popup still waiting, as cancelled. */
    public void deliverPopupBridgeResult(FragmentActivity activity) {
        if (!popupPending) {
            return;
        }
        popupPending = false;
        webView.evaluateJavascript("window.popupBridge && window.popupBridge.onComplete"
                + " && window.popupBridge.onComplete(null, null);", null);
    }
}
