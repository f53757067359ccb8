/*
 * Holds final references to four views of a games layout: an indicator-style recycler view, an
 * empty-state view, a progress bar and a swipe-to-refresh container. The protected constructor
 * stores each view once, after passing the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoIndicatorRecyclerView;
import com.quaretix.views.MidoSwipeRefreshLayout;

public abstract class FragmentGamesBinding extends ViewDataBinding {
  public final MidoIndicatorRecyclerView indicatorRecyclerView;

  public final View layEmpty;

  public final ProgressBar pbLoading;

  public final MidoSwipeRefreshLayout swipeRefreshLayout;

  protected FragmentGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoIndicatorRecyclerView indicatorRecyclerView, View layEmpty, ProgressBar pbLoading,
      MidoSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.layEmpty = layEmpty;
    this.pbLoading = pbLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
