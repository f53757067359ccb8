/*
 * Abstract binding for the item_manage_sub_create layout, with the same four view fields as the
 * manage-sub item: icon, container layout, description and auto-resizing title. The fields are set
 * once by the subclass constructor. Both inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout id, and the shorter one uses DataBindingUtil's
 * default component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public abstract class ItemManageSubCreateBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView imgIcon;
  public final android.widget.LinearLayout layItem;
  public final com.quaretix.views.MidoTextView tvDescription;
  public final com.quaretix.views.MidoAutoResizeTextView tvTitle;
  public static ItemManageSubCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManageSubCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal producing the binding mapped to item_manage_sub_create.
    return (ItemManageSubCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_manage_sub_create, root, attachToRoot, component);
  }

  /**
   * Stores the view references handed over by the subclass, which resolves them from the layout.
   */
  protected ItemManageSubCreateBinding(Object component, View root, int localFieldCount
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
