/*
 * Exposes the checkout button and logo layout of a cart-bottom layout as public final view
 * references. They are set once by a subclass constructor that first hands the binding component,
 * root and local field count to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCheckoutCartBottomBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.quaretix.views.MidoCheckoutButton btCheckout;
  @NonNull
  public final android.widget.LinearLayout layLogo;

  protected ViewCheckoutCartBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.quaretix.views.MidoCheckoutButton btCheckout,
      android.widget.LinearLayout layLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCheckout = btCheckout;
    this.layLogo = layLogo;
  }
}
