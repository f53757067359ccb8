/*
 * Abstract holder for three views of an order-cart layout: an empty-state layout, a header layout
 * and a list, which subclasses supply from their own view lookup.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoLinearLayout;

public abstract class FragmentOrderCartBinding extends ViewDataBinding {
  public final LinearLayout layEmpty;

  public final MidoLinearLayout layHeader;

  public final RecyclerView recyclerView;

  /**
   * Each view is assigned once here; _localFieldCount tells ViewDataBinding how many observed
   * fields the subclass uses.
   */
  protected FragmentOrderCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layEmpty, MidoLinearLayout layHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layEmpty = layEmpty;
    this.layHeader = layHeader;
    this.recyclerView = recyclerView;
  }
}
