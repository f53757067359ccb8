/*
 * Stores the eight views of another message layout as final fields: layRoot, layContainer, a
 * MidoPopupBackground, three MidoTextView fields, one ImageView and one MidoButton. Compared with
 * ViewWelcomeMessageBinding, it has no imgClose and no layButton.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class ViewWelcomeMessageIncentiveBinding extends ViewDataBinding {
  public final MidoButton btAction;
  public final ImageView clover;
  public final MidoPopupBackground layBackground;
  public final FrameLayout layContainer;
  public final FrameLayout layRoot;
  public final MidoTextView tvBody;
  public final MidoTextView tvBottom;
  public final MidoTextView tvTitle;

  /**
   * Views arrive in alphabetical parameter order, and the Impl must match it position by position.
   */
  protected ViewWelcomeMessageIncentiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, ImageView clover,
      MidoPopupBackground layBackground, FrameLayout layContainer, FrameLayout layRoot,
      MidoTextView tvBody, MidoTextView tvBottom, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.clover = clover;
    this.layBackground = layBackground;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvBody = tvBody;
    this.tvBottom = tvBottom;
    this.tvTitle = tvTitle;
  }
}
