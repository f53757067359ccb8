/*
 * Holds final references to a layout's views: a MidoButton, two ImageViews, a FrameLayout and a
 * ProgressBar, assigned once in the constructor so callers reach them as fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;

public abstract class DialogWelcomeImageBinding extends ViewDataBinding {
  public final MidoButton btAction;

  public final ImageView imgBackground;

  public final ImageView imgClose;

  public final FrameLayout layContainer;

  public final ProgressBar pbLoading;

  /**
   * Each view argument is stored as given; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected DialogWelcomeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, ImageView imgBackground, ImageView imgClose, FrameLayout layContainer,
      ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.layContainer = layContainer;
    this.pbLoading = pbLoading;
  }
}
