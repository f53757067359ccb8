/*
 * Concrete binding for the two-field layout: the static table puts tv_title in slot 1 and bt_ok in
 * slot 2, mapBindings fills a 3-slot array, and the constructor hands those slots to the parent.
 * Slot 0, the root FrameLayout, goes into a private field because the parent has no field for it.
 * The dirty flag is the only state, and a rebind just clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWinningFreeTicketBindingImpl extends ViewWinningFreeTicketBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  /**
   * Used only so the root's layout tag can be cleared in the constructor.
   */
  private final FrameLayout mboundView0;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.bt_ok, 2);
  }

  public ViewWinningFreeTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the two ID views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewWinningFreeTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.quaretix.views.MidoButton) bindings[2], (com.quaretix.views.MidoTextView) bindings[1]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
