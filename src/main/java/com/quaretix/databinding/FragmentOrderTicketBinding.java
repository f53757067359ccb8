/*
 * Abstract holder for an order-ticket layout's two option rows, their two text views and a cart
 * view. All five references are set once by the subclass constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.GoToCartView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentOrderTicketBinding extends ViewDataBinding {
  public final LinearLayout layLetMePick;

  public final LinearLayout layRecFav;

  public final MidoTextView tvLetMePick;

  public final MidoTextView tvLetRecFav;

  public final GoToCartView viewCart;

  /**
   * The arguments are stored as given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentOrderTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layLetMePick, LinearLayout layRecFav, MidoTextView tvLetMePick,
      MidoTextView tvLetRecFav, GoToCartView viewCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layLetMePick = layLetMePick;
    this.layRecFav = layRecFav;
    this.tvLetMePick = tvLetMePick;
    this.tvLetRecFav = tvLetRecFav;
    this.viewCart = viewCart;
  }
}
