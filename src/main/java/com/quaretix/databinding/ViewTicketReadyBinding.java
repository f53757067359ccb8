/*
 * Holds a single MidoButton reference for one layout, set once through the protected constructor,
 * with no data variables.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;

public abstract class ViewTicketReadyBinding extends ViewDataBinding {
  public final MidoButton btAction;

  protected ViewTicketReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
  }
}
