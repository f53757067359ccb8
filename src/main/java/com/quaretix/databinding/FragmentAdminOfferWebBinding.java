/*
 * Holds the web view and the loading progress bar of a web offer layout, each stored by the
 * constructor in a final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAdminOfferWebBinding extends ViewDataBinding {
    public final ProgressBar pbLoading;

    public final WebView webView;

    /**
     * The progress bar comes before the web view in the parameter list, and the subclass must pass
     * them in that order.
     */
    protected FragmentAdminOfferWebBinding(Object obj, View view, int i, ProgressBar progressBar, WebView webView) {
        super(obj, view, i);
        this.pbLoading = progressBar;
        this.webView = webView;
    }
}
