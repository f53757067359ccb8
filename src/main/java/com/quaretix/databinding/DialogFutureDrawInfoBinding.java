/*
 * Holds final references to a dialog's MidoButton and two MidoTextViews, which a subclass resolves
 * and passes in; it declares no view model or other variable, so nothing is bound into these
 * views.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogFutureDrawInfoBinding extends ViewDataBinding {
  public final MidoButton btAction;

  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  protected DialogFutureDrawInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, MidoTextView tvDescription,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
