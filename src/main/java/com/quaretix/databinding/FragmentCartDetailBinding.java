/*
 * Holds the cart detail screen's RecyclerView and a CartDetailViewModel variable that a subclass
 * stores through setViewModel and getViewModel returns. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_cart_detail, which returns the concrete
 * subclass already wired to the inflated view tree.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartDetailViewModel;

public abstract class FragmentCartDetailBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected CartDetailViewModel mViewModel;

  protected FragmentCartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(CartDetailViewModel viewModel);

  public CartDetailViewModel getViewModel() {
    // Null until the subclass's setViewModel has stored a model.
    return mViewModel;
  }

  public static FragmentCartDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Callers without their own binding component take this path, which passes the library's
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cart_detail, root, attachToRoot, component);
  }
}
