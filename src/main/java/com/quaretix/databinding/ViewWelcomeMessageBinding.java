/*
 * Holds final references to the ten views of a message layout: three FrameLayout fields, a
 * MidoPopupBackground, three MidoTextView fields, two ImageView fields and a MidoButton.
 * ViewWelcomeMessageBindingImpl finds these views and passes them to the protected constructor.
 * Unlike the form bindings, the root view is itself a public field, layRoot.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class ViewWelcomeMessageBinding extends ViewDataBinding {
  public final MidoButton btAction;
  public final ImageView clover;
  public final ImageView imgClose;
  public final MidoPopupBackground layBackground;
  public final FrameLayout layButton;
  public final FrameLayout layContainer;
  public final FrameLayout layRoot;
  public final MidoTextView tvBody;
  public final MidoTextView tvBottom;
  public final MidoTextView tvTitle;

  /**
   * Parameters are in alphabetical order, and three of them are MidoTextView and three are
   * FrameLayout. A positional mistake therefore compiles but swaps views.
   */
  protected ViewWelcomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, ImageView clover, ImageView imgClose, MidoPopupBackground layBackground,
      FrameLayout layButton, FrameLayout layContainer, FrameLayout layRoot, MidoTextView tvBody,
      MidoTextView tvBottom, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.clover = clover;
    this.imgClose = imgClose;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvBody = tvBody;
    this.tvBottom = tvBottom;
    this.tvTitle = tvTitle;
  }
}
