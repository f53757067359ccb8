/*
 * Exposes the five views of the go-to-cart bar as public final fields: a button container, the
 * outer and total layouts, and two text views. A subclass passes them through the protected
 * constructor after ViewDataBinding has been set up with the root and the field count.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButtonLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class ViewGoToCartBinding extends ViewDataBinding {
    public final MidoButtonLinearLayout layButtonGoToCart;
    public final LinearLayout layGoToCart;
    public final LinearLayout layTotal;
    public final MidoTextView tvNumberTicket;
    public final MidoTextView tvTotalPrice;

    /**
     * layGoToCart is the layout's root view in ViewGoToCartBindingImpl, which passes bindings[0]
     * for it.
     */
    protected ViewGoToCartBinding(Object _bindingComponent, View _root, int _localFieldCount, MidoButtonLinearLayout layButtonGoToCart,
                                  LinearLayout layGoToCart, LinearLayout layTotal, MidoTextView tvNumberTicket,
                                  MidoTextView tvTotalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layButtonGoToCart = layButtonGoToCart;
        this.layGoToCart = layGoToCart;
        this.layTotal = layTotal;
        this.tvNumberTicket = tvNumberTicket;
        this.tvTotalPrice = tvTotalPrice;
    }
}
