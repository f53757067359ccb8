/*
 * Declares five views of a payment summary: a LinearLayout container, a total row with its price
 * text, and a FrameLayout holding the next-payment button. The constructor stores each argument
 * once in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewNextPaymentBinding extends ViewDataBinding {
  public final MidoButton btNextPayment;
  public final LinearLayout layContainer;
  public final FrameLayout layNextPayment;
  public final LinearLayout layTotal;
  public final MidoTextView tvTotalPrice;
  protected ViewNextPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btNextPayment, LinearLayout layContainer, FrameLayout layNextPayment,
      LinearLayout layTotal, MidoTextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNextPayment = btNextPayment;
    this.layContainer = layContainer;
    this.layNextPayment = layNextPayment;
    this.layTotal = layTotal;
    this.tvTotalPrice = tvTotalPrice;
  }
}
