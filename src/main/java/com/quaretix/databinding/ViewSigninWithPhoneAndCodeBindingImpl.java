/*
 * Turns an inflated code-entry layout into a binding through a fourteen-slot array and has nothing
 * to bind beyond the view references. mapBindings fills the array from the id map, and the private
 * constructor passes it up, marks the root and calls invalidateAll. The flag methods below report
 * and clear pending work under the object lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSigninWithPhoneAndCodeBindingImpl extends ViewSigninWithPhoneAndCodeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids are numbered 1 to 13 in the order listed here. Slot 0 is absent from this map and holds
   * the root container, so the constructor's cast of bindings[0] to LinearLayout must stay valid.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_input, 1);
    sViewsWithIds.put(R.id.textViewPhoneNumber, 2);
    sViewsWithIds.put(R.id.editTextSendCode, 3);
    sViewsWithIds.put(R.id.img_clear, 4);
    sViewsWithIds.put(R.id.textViewSendAgain, 5);
    sViewsWithIds.put(R.id.textViewSendDifferentNumber, 6);
    sViewsWithIds.put(R.id.lay_progress_button, 7);
    sViewsWithIds.put(R.id.view_space_top, 8);
    sViewsWithIds.put(R.id.lay_progress, 9);
    sViewsWithIds.put(R.id.progressBar, 10);
    sViewsWithIds.put(R.id.btNext, 11);
    sViewsWithIds.put(R.id.space_scroll, 12);
    sViewsWithIds.put(R.id.tvTerms, 13);
  }

  public ViewSigninWithPhoneAndCodeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  /**
   * This is true from the start because the flag begins non-zero. It stays true after each
   * invalidateAll until a pass runs.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  private ViewSigninWithPhoneAndCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to fit the parent's parameter list, for example btNext from slot
    // 11 first and the root from slot 0 fourth.
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[11]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[10]
        , (android.view.View) bindings[12]
        , (com.quaretix.views.MidoTextView) bindings[2]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[6]
        , (com.quaretix.views.MidoTextView) bindings[13]
        , (android.view.View) bindings[8]
        );
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
