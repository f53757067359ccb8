/*
 * Holds the four views of a contact screen (list, progress bar, swipe-refresh container and
 * empty-state text), passed in by a subclass after mapping. No variables or inflate helpers are
 * declared, so callers work directly with the public fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.views.MidoTextView;

public abstract class FragmentContactBinding extends ViewDataBinding {
  public final ListView listView;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final MidoTextView tvEmpty;

  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout,
      MidoTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
  }
}
