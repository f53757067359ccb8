/*
 * Holds final references to the views of a terms and privacy layout, including a web view and a
 * progress bar. Each reference is set once, by the protected constructor, from views a subclass
 * has already located.
 */
package com.quaretix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ActivityTermsPrivacyBinding extends ViewDataBinding {
  public final ImageButton imageButtonBack;

  public final ImageView imgClose;

  public final LinearLayout layContainer;

  public final ProgressBar pbLoading;

  public final MidoTextView textTitle;

  public final WebView webView;

  /**
   * _localFieldCount sizes the parent's tracking of observable fields. The view arguments are
   * stored as given, with no null checks.
   */
  protected ActivityTermsPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonBack, ImageView imgClose, LinearLayout layContainer,
      ProgressBar pbLoading, MidoTextView textTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.imgClose = imgClose;
    this.layContainer = layContainer;
    this.pbLoading = pbLoading;
    this.textTitle = textTitle;
    this.webView = webView;
  }
}
