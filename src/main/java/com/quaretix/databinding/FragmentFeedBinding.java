/*
 * Holds final references to the views of a feed layout: a header view, a swipe-to-refresh
 * container with a list, an empty-state text and a progress bar. A subclass finds the views and
 * passes them to the protected constructor, which stores each one once after setting up the
 * ViewDataBinding base.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoSwipeRefreshLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.feed.FeedHeaderView;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final MidoSwipeRefreshLayout swipeRefreshLayout;

  public final MidoTextView tvEmpty;

  public final FeedHeaderView viewHeader;

  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RecyclerView recyclerView, MidoSwipeRefreshLayout swipeRefreshLayout,
      MidoTextView tvEmpty, FeedHeaderView viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.viewHeader = viewHeader;
  }
}
