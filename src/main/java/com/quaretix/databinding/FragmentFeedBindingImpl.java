/*
 * Resolves the feed layout's views into the abstract binding and drives its empty rebind cycle.
 * mapBindings fills a six-slot array, slot 0 for the root LinearLayout and slots 1 to 5 for the
 * ids registered in sViewsWithIds. The constructor then passes the typed slots up and requests one
 * rebind.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentFeedBindingImpl extends FragmentFeedBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_header, 1);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.tv_empty, 4);
    sViewsWithIds.put(R.id.pb_loading, 5);
  }
  // views
  private final LinearLayout mboundView0;

  public FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, because nothing here observes data; this is also why onFieldChange
    // returns false for every field id.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.quaretix.views.MidoSwipeRefreshLayout) bindings[2]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.feed.FeedHeaderView) bindings[1]
        );
    // Slot 0 is the root container, kept in a private field because the parent has no field for
    // it; its tag is cleared next.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind: there are no expressions to evaluate, so afterwards
      // hasPendingBindings reports false until invalidateAll sets the flag again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
