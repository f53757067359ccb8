/*
 * Creates the add-to-cart binding. The button is slot 1 in the static table, mapBindings fills a
 * two-slot array with the root frame at 0, and the private constructor passes the button up while
 * keeping the root privately. No data is bound, so only the dirty flag changes.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;

public class ViewAddToCartBindingImpl extends ViewAddToCartBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.bt_add_to_cart, 1);
  }

  /**
   * The root frame is held here because the base class exposes only the button.
   */
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewAddToCartBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
    return false;
  }

  private ViewAddToCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MidoButton)bindings[1]);
    this.mboundView0 = (FrameLayout)bindings[0];
    // Clears the root's tag once its reference is held.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
