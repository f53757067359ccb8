/*
 * Builds the concrete binding for DialogVerifyAgeScanBinding by having mapBindings fill a 9-slot
 * view array, then casting each slot into the parent's fields. The layout has no variables or
 * observable fields, so setVariable and onFieldChange return false and a rebind only resets
 * mDirtyFlags. The constructor ends with invalidateAll, and hasPendingBindings reports true until
 * executeBindings clears the flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogVerifyAgeScanBindingImpl extends DialogVerifyAgeScanBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its array slot; slot 0 is kept for the root, so eight IDs take slots 1 to
   * 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.img_logo, 2);
    sViewsWithIds.put(R.id.tv_text_1, 3);
    sViewsWithIds.put(R.id.tv_text_2, 4);
    sViewsWithIds.put(R.id.tv_text_3, 5);
    sViewsWithIds.put(R.id.tv_text_4, 6);
    sViewsWithIds.put(R.id.tv_text_5, 7);
    sViewsWithIds.put(R.id.bt_start_scan, 8);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * it to 1; 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public DialogVerifyAgeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 9 is the eight ID'd views plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogVerifyAgeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[6]
        , (com.quaretix.views.MidoTextView) bindings[7]
        );
    // Clears the tag the root carried for view mapping before setRootTag ties this binding to it.
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that ends in executeBindings, which sets the flag back to 0.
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
