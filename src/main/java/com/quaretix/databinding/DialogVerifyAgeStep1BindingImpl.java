/*
 * Creates the concrete DialogVerifyAgeStep1Binding: mapBindings puts the root and eight ID'd views
 * into a 9-slot array, and the private constructor casts each slot to its field. No variable or
 * observable field exists, so the binding's only state is mDirtyFlags, which invalidateAll sets
 * and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogVerifyAgeStep1BindingImpl extends DialogVerifyAgeStep1Binding {
  /**
   * Null means the layout includes no other layouts, so there are no child bindings to create or
   * check.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eight IDs take slots 1 to 8; slot 0 is left for the root view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.icLogoVerify, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.tvSubDescription, 4);
    sViewsWithIds.put(R.id.tv_option1, 5);
    sViewsWithIds.put(R.id.btScanMyId, 6);
    sViewsWithIds.put(R.id.tv_option2, 7);
    sViewsWithIds.put(R.id.btEnterManually, 8);
  }

  /**
   * All bits set at start, so hasPendingBindings reports true until the first executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogVerifyAgeStep1BindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 slots: the root at index 0 plus the eight entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogVerifyAgeStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[7]
        , (com.quaretix.views.MidoTextView) bindings[4]
        );
    // Removes the mapping tag from the root; setRootTag then links the root to this binding.
    this.layContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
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
        // Any nonzero value, the initial -1 or the 1 set by invalidateAll, counts as pending.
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
    // Accepts no variables, so every variableId is rejected with false.
    return false;
  }
}
