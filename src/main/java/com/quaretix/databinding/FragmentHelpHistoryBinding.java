/*
 * Exposes the help history screen's recycler view, empty-state text and title, together with the
 * HelpHistoryViewModel that the layout reads. Callers get an instance through inflate, which loads
 * the fragment_help_history layout through the data binding library and casts the result. The view
 * model stays null until a subclass stores one through setViewModel, and getViewModel returns
 * whatever was stored last.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpHistoryViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpHistoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final MidoTextView tvEmpty;

  public final MidoTextView tvTitle;

  protected HelpHistoryViewModel mViewModel;

  protected FragmentHelpHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MidoTextView tvEmpty, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(HelpHistoryViewModel viewModel);

  public HelpHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, if one has been set, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHelpHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_history, root, attachToRoot, component);
  }
}
