/*
 * Declares the choose item screen's RecyclerView, title and dot indicator references, plus the
 * static inflate methods that build the concrete binding from R.layout.fragment_sub_choose_item.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSubChooseItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final MidoTextView tvTitle;

  public final DotIndicatorView viewIndicator;

  protected FragmentSubChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MidoTextView tvTitle, DotIndicatorView viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  public static FragmentSubChooseItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil holds as the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubChooseItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it; attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_choose_item, root, attachToRoot, component);
  }
}
