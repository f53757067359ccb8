/*
 * Abstract holder for eight views of an order-cart detail layout: a divider line, a list, five
 * text views and a header view. The subclass passes them once through the constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.HeaderOrderCartDetailView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentOrderCartDetailBinding extends ViewDataBinding {
  public final View lineMegaPowerOption;

  public final RecyclerView recyclerView;

  public final MidoTextView tvBuyingFor;

  public final MidoTextView tvGame;

  public final MidoTextView tvMegaPower;

  public final MidoTextView tvQuantity;

  public final MidoTextView tvTotal;

  public final HeaderOrderCartDetailView viewHeader;

  /**
   * Every reference is final and set only here; _localFieldCount is passed straight on to
   * ViewDataBinding.
   */
  protected FragmentOrderCartDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineMegaPowerOption, RecyclerView recyclerView,
      MidoTextView tvBuyingFor, MidoTextView tvGame, MidoTextView tvMegaPower,
      MidoTextView tvQuantity, MidoTextView tvTotal, HeaderOrderCartDetailView viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    // Typed as a plain View, so any view class in the layout fits this slot.
    this.lineMegaPowerOption = lineMegaPowerOption;
    this.recyclerView = recyclerView;
    this.tvBuyingFor = tvBuyingFor;
    this.tvGame = tvGame;
    this.tvMegaPower = tvMegaPower;
    this.tvQuantity = tvQuantity;
    this.tvTotal = tvTotal;
    this.viewHeader = viewHeader;
  }
}
