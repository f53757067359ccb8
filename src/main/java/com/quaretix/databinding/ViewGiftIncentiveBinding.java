/*
 * Holds public final references to six views of a gift-incentive layout: two image views, a
 * FrameLayout, a LinearLayout and two text views. A subclass constructor supplies them already
 * cast, in alphabetical order of field name, and they are not reassigned afterwards.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGiftIncentiveBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView imgIconGame;
  @NonNull
  public final android.widget.ImageView imgQrCode;
  @NonNull
  public final android.widget.FrameLayout itemFront;
  @NonNull
  public final android.widget.LinearLayout layBackgroundTicket;
  @NonNull
  public final com.quaretix.views.MidoTextView tvDate;
  @NonNull
  public final com.quaretix.views.MidoTextView tvJackpotValue;

  protected ViewGiftIncentiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgIconGame, android.widget.ImageView imgQrCode,
      android.widget.FrameLayout itemFront, android.widget.LinearLayout layBackgroundTicket,
      com.quaretix.views.MidoTextView tvDate, com.quaretix.views.MidoTextView tvJackpotValue) {
    // _localFieldCount goes to ViewDataBinding to size its table of observed fields;
    // ViewGiftIncentiveBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIconGame = imgIconGame;
    this.imgQrCode = imgQrCode;
    this.itemFront = itemFront;
    this.layBackgroundTicket = layBackgroundTicket;
    this.tvDate = tvDate;
    this.tvJackpotValue = tvJackpotValue;
  }
}
