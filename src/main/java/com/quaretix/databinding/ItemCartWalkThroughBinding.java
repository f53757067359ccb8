/*
 * Exposes the two text views of the cart walk-through item, a title and a description, and
 * inflates them from R.layout.item_cart_walk_through. It declares no view model variable, so it
 * holds no model, and the views are reached only through the two fields.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public abstract class ItemCartWalkThroughBinding extends ViewDataBinding {
  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  /**
   * Both views come from a subclass that has already located them, and the fields never change
   * afterwards.
   */
  protected ItemCartWalkThroughBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoTextView tvDescription, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is true, the inflated item is added to root. This form supplies the default
   * binding component.
   */
  public static ItemCartWalkThroughBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartWalkThroughBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_cart_walk_through, root, attachToRoot, component);
  }
}
