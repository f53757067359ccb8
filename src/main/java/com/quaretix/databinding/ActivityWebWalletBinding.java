/*
 * Holds final references to a loading frame, a progress bar and a web view for a wallet web page
 * layout. All three are set once by the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebWalletBinding extends ViewDataBinding {
  public final FrameLayout layLoading;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Views are stored exactly as passed; the parent only receives the component, root and field
   * count.
   */
  protected ActivityWebWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layLoading, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layLoading = layLoading;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
