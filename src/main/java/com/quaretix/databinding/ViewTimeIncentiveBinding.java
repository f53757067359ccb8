/*
 * Declares the views of the time incentive layout as public final fields, set once by the
 * constructor from the views a subclass passes in. These are a container and three text views for
 * days, hours and minutes.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewTimeIncentiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final MidoTextView tvDays;

  @NonNull
  public final MidoTextView tvHours;

  @NonNull
  public final MidoTextView tvMins;

  protected ViewTimeIncentiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layTime, MidoTextView tvDays, MidoTextView tvHours, MidoTextView tvMins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layTime = layTime;
    this.tvDays = tvDays;
    this.tvHours = tvHours;
    this.tvMins = tvMins;
  }
}
