/*
 * Holds typed references to the add-to-cart views: an outer frame, an inner layout, a ticket-count
 * text and a title that resizes. A subclass supplies them in constructor order, and each is set
 * once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ViewSubAddToCartBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final LinearLayout layAddToCart;

  public final MidoTextView tvNumberTicket;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * Arguments are taken by position; frameContainer is the view the shown subclass passes as slot
   * 0.
   */
  protected ViewSubAddToCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout layAddToCart, MidoTextView tvNumberTicket,
      MidoAutoResizeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.layAddToCart = layAddToCart;
    this.tvNumberTicket = tvNumberTicket;
    this.tvTitle = tvTitle;
  }
}
