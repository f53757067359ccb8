/*
 * Holds a MidoButton, two MidoTextView fields and the ViewVerifyAgeHeaderBinding of an included
 * header layout. The header's own views are reached through viewHeader, not directly through this
 * class.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeSubmitPhotoSuccessBinding extends ViewDataBinding {
  public final MidoButton btAction;
  public final MidoTextView tvText1;
  public final MidoTextView tvText2;
  public final ViewVerifyAgeHeaderBinding viewHeader;

  protected ViewVerifyAgeSubmitPhotoSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, MidoTextView tvText1, MidoTextView tvText2,
      ViewVerifyAgeHeaderBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.viewHeader = viewHeader;
  }
}
