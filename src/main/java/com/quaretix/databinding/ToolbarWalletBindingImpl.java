/*
 * Creates the toolbar wallet binding. The static table numbers the wallet frame 1 and its text 2,
 * mapBindings fills a three-slot array with the root at 0, and the private constructor casts the
 * slots into the base fields. With nothing to bind, only the dirty flag moves between set and
 * clear.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ToolbarWalletBindingImpl extends ToolbarWalletBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.frame_wallet, 1);
    sViewsWithIds.put(R.id.tv_toolbar_wallet, 2);
  }

  /**
   * -1 means pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ToolbarWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this returns false for every change.
    return false;
  }

  private ToolbarWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is frameWallet, slot 0 is the root layToolbarRight, and slot 2 is the text.
    super(bindingComponent, root, 0, (FrameLayout)bindings[1], (FrameLayout)bindings[0], (MidoTextView)bindings[2]);
    this.layToolbarRight.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
