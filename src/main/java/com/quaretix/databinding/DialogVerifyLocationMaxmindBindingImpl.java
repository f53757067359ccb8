/*
 * Creates the concrete DialogVerifyLocationMaxmindBinding. mapBindings fills a 9-slot array; slots
 * 1 to 8 become the parent's fields, and the root at slot 0, a MidoPopupTransparent that the
 * parent does not expose, goes into mboundView0. The layout binds nothing, so mDirtyFlags is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogVerifyLocationMaxmindBindingImpl extends DialogVerifyLocationMaxmindBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Unlike the other Impl classes here, the container takes slot 1, since slot 0 holds the popup
    // root.
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.img_back, 2);
    sViewsWithIds.put(R.id.tv_text_1, 3);
    sViewsWithIds.put(R.id.tv_text_2, 4);
    sViewsWithIds.put(R.id.tv_text_3, 5);
    sViewsWithIds.put(R.id.tv_text_4, 6);
    sViewsWithIds.put(R.id.tv_text_5, 7);
    sViewsWithIds.put(R.id.bt_action, 8);
  }

  /**
   * The root view from slot 0; the parent class has no field for it, so this class keeps it
   * privately.
   */
  private final com.quaretix.views.MidoPopupTransparent mboundView0;

  /**
   * Every bit is set at start, so a rebind counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public DialogVerifyLocationMaxmindBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 9 slots: eight ID'd views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogVerifyLocationMaxmindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[6]
        , (com.quaretix.views.MidoTextView) bindings[7]
        );
    this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
    // Clears the root's mapping tag before setRootTag links the root to this binding.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound in this layout; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
