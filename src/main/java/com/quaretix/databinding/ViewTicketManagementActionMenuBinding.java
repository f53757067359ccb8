/*
 * Holds typed references to two image views and two MidoTextView fields of one layout, each set
 * once through the protected constructor; it declares no data variables.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewTicketManagementActionMenuBinding extends ViewDataBinding {
  public final ImageView imgGift;

  public final ImageView imgGroup;

  public final MidoTextView tvGift;

  public final MidoTextView tvGroup;

  /**
   * Parameters run imgGift, imgGroup, tvGift, tvGroup, which differs from the slot order the
   * subclass registers, so the subclass must reorder its slots when calling here.
   */
  protected ViewTicketManagementActionMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgGift, ImageView imgGroup, MidoTextView tvGift,
      MidoTextView tvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGift = imgGift;
    this.imgGroup = imgGroup;
    this.tvGift = tvGift;
    this.tvGroup = tvGroup;
  }
}
