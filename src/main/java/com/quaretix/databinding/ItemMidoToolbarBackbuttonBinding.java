/*
 * Abstract binding for the toolbar back-button layout, keeping the back ImageButton and its
 * enclosing LinearLayout as final fields set once by the subclass constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMidoToolbarBackbuttonBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageButton btToolbarBack;
  public final android.widget.LinearLayout layToolbarLeft;
  protected ItemMidoToolbarBackbuttonBinding(Object component, View root, int localFieldCount
        , android.widget.ImageButton btToolbarBack
        , android.widget.LinearLayout layToolbarLeft) {
    super(component, root, localFieldCount);
    this.btToolbarBack = btToolbarBack;
    this.layToolbarLeft = layToolbarLeft;
  }
}
