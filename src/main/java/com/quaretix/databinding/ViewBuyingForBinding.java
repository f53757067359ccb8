/*
 * Holds final references to seven views of one layout: an ImageView, a FrameLayout, two
 * LinearLayouts and three MidoTextViews, each stored once by the constructor.
 * ViewBuyingForBindingImpl supplies them; layItem is its root at slot 0, and tvPlus, tvNumber and
 * tvDescription come from slots 4, 5 and 6.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewBuyingForBinding extends ViewDataBinding {
  public final ImageView imgButton;

  public final FrameLayout layIcon;

  public final LinearLayout layItem;

  public final LinearLayout layNumber;

  public final MidoTextView tvDescription;

  public final MidoTextView tvNumber;

  public final MidoTextView tvPlus;

  protected ViewBuyingForBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgButton, FrameLayout layIcon, LinearLayout layItem, LinearLayout layNumber,
      MidoTextView tvDescription, MidoTextView tvNumber, MidoTextView tvPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButton = imgButton;
    this.layIcon = layIcon;
    this.layItem = layItem;
    this.layNumber = layNumber;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
    this.tvPlus = tvPlus;
  }
}
