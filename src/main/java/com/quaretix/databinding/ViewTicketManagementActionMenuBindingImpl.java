/*
 * Looks up the four child views plus the root LinearLayout and passes the children to
 * ViewTicketManagementActionMenuBinding. The rest is the dirty-flag cycle, which has no
 * expressions or variables to evaluate.
 */
package com.quaretix.databinding;

import android.view.View;

public class ViewTicketManagementActionMenuBindingImpl extends ViewTicketManagementActionMenuBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.quaretix.R.id.img_group, 1);
    sViewsWithIds.put(com.quaretix.R.id.tv_group, 2);
    sViewsWithIds.put(com.quaretix.R.id.img_gift, 3);
    sViewsWithIds.put(com.quaretix.R.id.tv_gift, 4);
  }
  private final android.widget.LinearLayout mboundView0;

  public ViewTicketManagementActionMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the four ids in sViewsWithIds take slots 1 to 4, and the root takes slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewTicketManagementActionMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the superclass parameter order: imgGift is slot 3 and imgGroup slot
    // 1, because the ids were registered group first, gift second.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[2]
        );
    // The root is kept privately because the superclass has no field for it; its tag is cleared,
    // then setRootTag attaches this binding to the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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

  /**
   * Always false, as this layout observes no fields, so no field change ever marks the binding
   * dirty.
   */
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
    // Returns false for every id, so no variable is accepted and no data can be pushed into this
    // layout through setVariable.
    return false;
  }
}
