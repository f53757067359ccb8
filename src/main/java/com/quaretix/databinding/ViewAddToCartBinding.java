/*
 * Holds a direct reference to the add-to-cart button, supplied once by a subclass through the
 * constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;

public abstract class ViewAddToCartBinding extends ViewDataBinding {
  public final MidoButton btAddToCart;

  /**
   * Stores the button after the base call.
   */
  protected ViewAddToCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAddToCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddToCart = btAddToCart;
  }
}
