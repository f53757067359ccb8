/*
 * Keeps final references to the eight views of a layout: two MidoButton fields, a LinearLayout, a
 * MidoPopupBackground, two MidoTextView fields and two FrameLayout fields, one of which is the
 * root, layRoot. ViewWelcomeMessageIncentiveNotifyBindingImpl supplies the views through the
 * protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class ViewWelcomeMessageIncentiveNotifyBinding extends ViewDataBinding {
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  public final FrameLayout layContainer;
  public final FrameLayout layRoot;
  public final MidoTextView tvBody;
  public final MidoTextView tvTitle;

  /**
   * btPrimary comes first here but sits at slot 7, after btSecondary at slot 6. Both are
   * MidoButton, so swapping them still compiles.
   */
  protected ViewWelcomeMessageIncentiveNotifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, MidoButton btSecondary,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      FrameLayout layRoot, MidoTextView tvBody, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }
}
