/*
 * Exposes a button and a text view of a small layout as final fields, filled once by a subclass
 * constructor; the root view has no public field.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewWinningFreeTicketBinding extends ViewDataBinding {
  public final MidoButton btOk;
  public final MidoTextView tvTitle;

  protected ViewWinningFreeTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btOk, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.tvTitle = tvTitle;
  }
}
