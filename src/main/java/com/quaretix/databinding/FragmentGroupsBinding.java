/*
 * Holds direct references to the five views of the groups screen layout, so callers can reach them
 * without looking them up by id. Every field is final and set only in the constructor. The class
 * declares no layout variables and no inflate helpers, so creating an instance is left to
 * subclasses.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.views.MidoIndicatorListView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentGroupsBinding extends ViewDataBinding {
  public final ImageButton imageButtonCreateGroup;

  public final MidoTextView labelCreateGroup;

  public final MidoIndicatorListView midoIndicatorListView;

  public final ProgressBar pbLoading;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The arguments are positional, and the subclass passes each one as a view cast from its own
   * bindings array.
   */
  protected FragmentGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonCreateGroup, MidoTextView labelCreateGroup,
      MidoIndicatorListView midoIndicatorListView, ProgressBar pbLoading,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonCreateGroup = imageButtonCreateGroup;
    this.labelCreateGroup = labelCreateGroup;
    this.midoIndicatorListView = midoIndicatorListView;
    this.pbLoading = pbLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
