/*
 * Declares the binding for the item_ticket_header layout. It exposes no views publicly and only
 * holds a bindable ItemTicketHeaderViewModel slot for its concrete subclass to fill. inflate
 * builds it through the data binding library, and the shorter overload supplies the default
 * component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel;

public abstract class ItemTicketHeaderBinding extends ViewDataBinding {
  @Bindable
  protected ItemTicketHeaderViewModel mViewModel;

  /**
   * No view references are passed, because the subclass keeps its views privately.
   */
  protected ItemTicketHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketHeaderBinding>inflateInternal(inflater, R.layout.item_ticket_header, root, attachToRoot, component);
  }
}
