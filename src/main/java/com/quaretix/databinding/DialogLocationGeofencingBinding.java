/*
 * Holds final references to the views of a location geofencing dialog so callers can use fields
 * directly. DialogLocationGeofencingBindingImpl finds each view and passes it through the single
 * constructor, which forwards the binding component, root and field count to ViewDataBinding and
 * then stores the views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogLocationGeofencingBinding extends ViewDataBinding {
  public final MidoButton btAllow;

  public final MidoButton btNotNow;

  public final ImageView imgIcon;

  public final FrameLayout layContainer;

  /**
   * Unlike the other fields, this is the root view itself, taken from slot 0 of the collected
   * array.
   */
  public final MidoPopupTransparent layRoot;

  public final MidoTextView tvConfirm;

  public final MidoTextView tvContent;

  public final MidoTextView tvTitle;

  /**
   * Arguments arrive as casts of array slots, so this order must match the subclass call exactly.
   */
  protected DialogLocationGeofencingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAllow, MidoButton btNotNow, ImageView imgIcon,
      FrameLayout layContainer, MidoPopupTransparent layRoot, MidoTextView tvConfirm,
      MidoTextView tvContent, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAllow = btAllow;
    this.btNotNow = btNotNow;
    this.imgIcon = imgIcon;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
