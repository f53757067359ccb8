/*
 * Builds ViewTicketQuickPickBinding from mapBindings output and runs a dirty-flag cycle with
 * nothing to bind. Unlike the other implementations, the root FrameLayout is stored in the
 * superclass field layContainer rather than in a private field.
 */
package com.quaretix.databinding;

import android.view.View;

public class ViewTicketQuickPickBindingImpl extends ViewTicketQuickPickBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.quaretix.R.id.quick_pick, 1);
    sViewsWithIds.put(com.quaretix.R.id.quick_pick_api, 2);
  }

  public ViewTicketQuickPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
    // Three slots: the root at 0 and the two ids from sViewsWithIds at 1 and 2.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
  }
  private ViewTicketQuickPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    super(bindingComponent, rootView, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.quaretix.views.autopick.QuickPickView) bindings[1]
        , (com.quaretix.views.autopick.QuickPickApiView) bindings[2]
        );
    // The root's tag is cleared through layContainer, which is bindings[0], before setRootTag
    // attaches this binding to the root.
    this.layContainer.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  /**
   * The initializer gives -1, then invalidateAll in the constructor sets it to 1 and calls
   * requestRebind; executeBindings later sets it to 0, and only then does hasPendingBindings
   * return false.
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
