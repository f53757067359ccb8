/*
 * Turns an inflated games layout into its binding by mapping the views that have ids into a
 * five-slot array and handing them, cast to their types, to the parent constructor. The root is a
 * FrameLayout in slot 0, and slots 1 to 4 follow sViewsWithIds. There are no variables or
 * observables, so the only binding state is the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentGamesBindingImpl extends FragmentGamesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_empty, 1);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    sViewsWithIds.put(R.id.indicator_recycler_view, 3);
    sViewsWithIds.put(R.id.pb_loading, 4);
  }
  // views
  private final android.widget.FrameLayout mboundView0;

  public FragmentGamesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentGamesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order here is the parent's parameter order: indicatorRecyclerView comes first but sits in
    // slot 3, and layEmpty comes second from slot 1.
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoIndicatorRecyclerView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (com.quaretix.views.MidoSwipeRefreshLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees a
    // consistent value; any nonzero value means a rebind is still due.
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
