/*
 * Holds final references to a mega power info dialog's action button, description and title, which
 * DialogMegaPowerInfoBindingImpl finds and passes through the constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogMegaPowerInfoBinding extends ViewDataBinding {
  public final MidoButton btAction;

  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  protected DialogMegaPowerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, MidoTextView tvDescription, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
