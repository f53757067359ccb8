/*
 * Exposes a recycler view and a text view from a favorites layout as public final fields. They are
 * assigned once in a subclass constructor after ViewDataBinding has been given the binding
 * component, root and local field count.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFavoriteBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.quaretix.views.MidoTextView tvEmpty;

  protected ViewFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.quaretix.views.MidoTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }
}
