/*
 * Holds final references to a layout's views: three ImageViews, a MidoPopupTransparent, a
 * ConstraintLayout and a MidoTextView, set once by a subclass constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogVerifySuccessBinding extends ViewDataBinding {
  public final ImageView icLogoVerify;

  public final ImageView imgBack;

  public final ImageView imgLogoVerified;

  /**
   * In DialogVerifySuccessBindingImpl this is the layout root, index 0 of the mapped array.
   */
  public final MidoPopupTransparent layBgRoot;

  /**
   * Taken from slot 1, so it sits below layBgRoot, not at the root.
   */
  public final ConstraintLayout layContainer;

  public final MidoTextView tvDescription;

  protected DialogVerifySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icLogoVerify, ImageView imgBack, ImageView imgLogoVerified,
      MidoPopupTransparent layBgRoot, ConstraintLayout layContainer,
      MidoTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLogoVerify = icLogoVerify;
    this.imgBack = imgBack;
    this.imgLogoVerified = imgLogoVerified;
    this.layBgRoot = layBgRoot;
    this.layContainer = layContainer;
    this.tvDescription = tvDescription;
  }
}
