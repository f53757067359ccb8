/*
 * Declares the view handles of a region-purchase-disable dialog as public final fields, set once
 * by the protected constructor from views that a subclass supplies; it holds no binding logic.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class DialogRegionPurchaseDisableBinding extends ViewDataBinding {

  public final MidoButton btPrimary;

  public final ImageView imgIcon;

  public final MidoPopupBackground layBackground;

  public final FrameLayout layContainer;

  public final MidoTextView tvContent;

  public final MidoTextView tvTitle;

  /**
   * DialogRegionPurchaseDisableBindingImpl passes 0 local fields and the views from the slots that
   * mapBindings filled.
   */
  protected DialogRegionPurchaseDisableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, ImageView imgIcon,
      MidoPopupBackground layBackground, FrameLayout layContainer, MidoTextView tvContent,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.imgIcon = imgIcon;
    this.layBackground = layBackground;
    this.layContainer = layContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
