/*
 * Holds the nine views of an FAQ article detail screen: a WebView inside a content frame with a
 * background view, a top spacer, and a helpful section with thumb-up and thumb-down containers and
 * their images. A subclass supplies them after mapping; with no variables declared, callers work
 * with these public fields directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFaqArticleDetailBinding extends ViewDataBinding {
  public final ImageView imgThumbDown;

  public final ImageView imgThumbUp;

  public final FrameLayout layContent;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  public final View layContentBg;

  public final LinearLayout layHelpful;

  public final LinearLayout layThumbDown;

  public final LinearLayout layThumbUp;

  public final Space spaceTop;

  /**
   * Slot 4 in the subclass's mapping, nested under layContent at slot 3 by id order only; the code
   * does not enforce any nesting.
   */
  public final WebView webView;

  protected FragmentFaqArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgThumbDown, ImageView imgThumbUp, FrameLayout layContent,
      View layContentBg, LinearLayout layHelpful, LinearLayout layThumbDown,
      LinearLayout layThumbUp, Space spaceTop, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumbDown = imgThumbDown;
    this.imgThumbUp = imgThumbUp;
    this.layContent = layContent;
    this.layContentBg = layContentBg;
    this.layHelpful = layHelpful;
    this.layThumbDown = layThumbDown;
    this.layThumbUp = layThumbUp;
    this.spaceTop = spaceTop;
    this.webView = webView;
  }
}
