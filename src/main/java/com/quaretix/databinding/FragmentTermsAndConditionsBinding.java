/*
 * Holds the progress bar and web view of the terms-and-conditions layout as final fields, set once
 * by the generated subclass; it declares no variables, so no data is bound.
 */
package com.quaretix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {
    public final ProgressBar pbLoading;
    public final WebView webView;
    protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ProgressBar pbLoading, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.webView = webView;
    }
}
