/*
 * Abstract binding type for the item_help_history_load_more layout; it exposes no views or
 * variables of its own. Both inflate overloads end in ViewDataBinding.inflateInternal, and the
 * shorter one supplies DataBindingUtil's default component.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public abstract class ItemHelpHistoryLoadMoreBinding extends ViewDataBinding {
  public static ItemHelpHistoryLoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpHistoryLoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal producing the binding mapped to this layout id.
    return (ItemHelpHistoryLoadMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_help_history_load_more, root, attachToRoot, component);
  }

  protected ItemHelpHistoryLoadMoreBinding(Object component, View root, int localFieldCount
      ) {
    super(component, root, localFieldCount);
  }
}
