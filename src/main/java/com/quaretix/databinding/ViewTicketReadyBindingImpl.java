/*
 * Finds the layout's one button and its FrameLayout root, passes the button to
 * ViewTicketReadyBinding, and runs a dirty-flag cycle that has no expressions to evaluate.
 */
package com.quaretix.databinding;

import android.view.View;

public class ViewTicketReadyBindingImpl extends ViewTicketReadyBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.quaretix.R.id.bt_action, 1);
  }
  private final android.widget.FrameLayout mboundView0;

  public ViewTicketReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
    // Two slots: slot 1 for bt_action from sViewsWithIds, and slot 0 for the root.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
  }
  private ViewTicketReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    super(bindingComponent, rootView, 0
        , (com.quaretix.views.MidoButton) bindings[1]
        );
    // Keeps the root privately and clears its tag; setRootTag then attaches this binding to it
    // before invalidateAll marks everything dirty.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  /**
   * Read and written only under the object's lock, so a flag set by invalidateAll on one thread is
   * seen by hasPendingBindings on another.
   */
  private long mDirtyFlags = -1L;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
