/*
 * Holds final references to five views of one layout: two FrameLayouts, an ImageView and two
 * MidoAutoResizeTextViews. The constructor stores each of them once from the values a subclass
 * passes in, and hands the binding component, root view and local field count to the superclass
 * unchanged.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;

public abstract class ViewCheckoutButtonBinding extends ViewDataBinding {
  public final FrameLayout frameButton;

  public final FrameLayout frameTicket;

  public final ImageView imgIcon;

  public final MidoAutoResizeTextView tvNumber;

  public final MidoAutoResizeTextView tvTitle;

  protected ViewCheckoutButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameButton, FrameLayout frameTicket, ImageView imgIcon,
      MidoAutoResizeTextView tvNumber, MidoAutoResizeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameButton = frameButton;
    this.frameTicket = frameTicket;
    this.imgIcon = imgIcon;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }
}
