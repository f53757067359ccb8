/*
 * Holds the views of a past-draws row as public final references that callers read directly. A
 * subclass passes them in once through the protected constructor, and the superclass keeps the
 * component, the root and the observed-field count.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemPastDrawsBinding extends ViewDataBinding {
  public final LinearLayout layNumber;

  public final MidoTextView tvDate;

  public final MidoTextView tvJackpot;

  public final MidoTextView tvMessage;

  /**
   * The six number views are separate fields rather than an array, so code that fills them must
   * address each one by name.
   */
  public final MidoTextView tvNumber1;

  public final MidoTextView tvNumber2;

  public final MidoTextView tvNumber3;

  public final MidoTextView tvNumber4;

  public final MidoTextView tvNumber5;

  public final MidoTextView tvNumber6;

  public final MidoTextView tvPrice;

  protected ItemPastDrawsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layNumber, MidoTextView tvDate, MidoTextView tvJackpot, MidoTextView tvMessage,
      MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3,
      MidoTextView tvNumber4, MidoTextView tvNumber5, MidoTextView tvNumber6,
      MidoTextView tvPrice) {
    // Superclass setup runs first, as Java requires, before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.layNumber = layNumber;
    this.tvDate = tvDate;
    this.tvJackpot = tvJackpot;
    this.tvMessage = tvMessage;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvPrice = tvPrice;
  }
}
