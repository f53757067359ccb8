/*
 * Abstract binding for the item_number_pick layout, exposing the number text view and a protected
 * PickViewModel field, mViewModel, which stays null until assigned. Both inflate overloads resolve
 * to ViewDataBinding.inflateInternal with this layout id, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.picknumber.PickViewModel;

public abstract class ItemNumberPickBinding extends ViewDataBinding {
  // views
  public final com.quaretix.views.MidoTextView tvNumber;
  // variables
  protected PickViewModel mViewModel;
  public static ItemNumberPickBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNumberPickBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal producing the binding mapped to item_number_pick.
    return (ItemNumberPickBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_number_pick, root, attachToRoot, component);
  }

  /**
   * Only the view is passed in; mViewModel is not set here and remains null after construction.
   */
  protected ItemNumberPickBinding(Object component, View root, int localFieldCount
        , com.quaretix.views.MidoTextView tvNumber) {
    super(component, root, localFieldCount);
    this.tvNumber = tvNumber;
  }
}
