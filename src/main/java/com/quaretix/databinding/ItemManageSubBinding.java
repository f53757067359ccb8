/*
 * Abstract binding for the item_manage_sub layout. It holds the icon, the container layout, the
 * description and the auto-resizing title as final fields, assigned once in the constructor. Both
 * inflate overloads resolve to ViewDataBinding.inflateInternal with this layout id; the shorter
 * one supplies DataBindingUtil's default component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public abstract class ItemManageSubBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView imgIcon;
  public final android.widget.LinearLayout layItem;
  public final com.quaretix.views.MidoTextView tvDescription;
  public final com.quaretix.views.MidoAutoResizeTextView tvTitle;
  public static ItemManageSubBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManageSubBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal producing the binding mapped to item_manage_sub.
    return (ItemManageSubBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_manage_sub, root, attachToRoot, component);
  }

  /**
   * The view parameters arrive already resolved by the subclass and are stored without checks.
   */
  protected ItemManageSubBinding(Object component, View root, int localFieldCount
        , android.widget.ImageView imgIcon
        , android.widget.LinearLayout layItem
        , com.quaretix.views.MidoTextView tvDescription
        , com.quaretix.views.MidoAutoResizeTextView tvTitle) {
    super(component, root, localFieldCount);
    this.imgIcon = imgIcon;
    this.layItem = layItem;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
