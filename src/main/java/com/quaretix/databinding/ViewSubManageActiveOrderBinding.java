/*
 * Holds typed references to a title text and a recycler view, supplied in that constructor order
 * by a subclass and set once.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

public abstract class ViewSubManageActiveOrderBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final MidoTextView tvTitle;

  protected ViewSubManageActiveOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }
}
