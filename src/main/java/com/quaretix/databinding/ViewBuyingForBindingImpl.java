/*
 * Looks up six child views and the LinearLayout root once with mapBindings and hands them, cast to
 * their field types, to ViewBuyingForBinding. The rest is pending-rebind bookkeeping:
 * invalidateAll sets one flag bit and requests a rebind, hasPendingBindings reports a nonzero
 * flag, and executeBindings only resets the flag to 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewBuyingForBindingImpl extends ViewBuyingForBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six ids at slots 1 to 6 plus the root at slot 0 give the array size 7 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_icon, 1);
    sViewsWithIds.put(R.id.img_button, 2);
    sViewsWithIds.put(R.id.lay_number, 3);
    sViewsWithIds.put(R.id.tv_plus, 4);
    sViewsWithIds.put(R.id.tv_number, 5);
    sViewsWithIds.put(R.id.tv_description, 6);
  }

  public ViewBuyingForBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewBuyingForBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order, so layItem, third, reads slot 0, while
    // imgButton, first, reads slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[6]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[4]
        );
    this.layItem.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
