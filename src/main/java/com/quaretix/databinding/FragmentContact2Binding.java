/*
 * Holds the four views of the fragment_contact_2 layout (loading bar, list, swipe-refresh
 * container, empty-state text) and a ContactListViewModel variable. A subclass receives the mapped
 * views through the constructor and must implement setViewModel so that model changes reach the
 * views. Both inflate overloads pass the layout id to inflateInternal, which builds the concrete
 * subclass.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.contact.ContactListViewModel;
import com.quaretix.views.MidoSwipeRefreshLayout;
import com.quaretix.views.MidoTextView;

public abstract class FragmentContact2Binding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final MidoSwipeRefreshLayout swRefresh;

  public final MidoTextView tvEmpty;

  protected ContactListViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 2
   * here.
   */
  protected FragmentContact2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RecyclerView recyclerView, MidoSwipeRefreshLayout swRefresh,
      MidoTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.swRefresh = swRefresh;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setViewModel(ContactListViewModel viewModel);

  public ContactListViewModel getViewModel() {
    // Returns whatever the subclass's setViewModel last stored, or null before that.
    return mViewModel;
  }

  public static FragmentContact2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContact2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component object is passed through unchanged; the three-argument overload supplies the
    // library default.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_2, root, attachToRoot, component);
  }
}
