/*
 * Creates the concrete DialogVerifyAgeStep2Binding. mapBindings fills a 26-slot array with the
 * root and the 25 ID'd views, and the private constructor casts each slot into the parent's
 * fields. The layout has no variables or observable fields, so setVariable and onFieldChange
 * return false. mDirtyFlags tracks whether a rebind is due: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings resets it to 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogVerifyAgeStep2BindingImpl extends DialogVerifyAgeStep2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 25 follow the views' order in the layout; slot 0 is reserved for the root, so a new
   * ID needs the next free slot and a larger array size below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.imgBack, 2);
    sViewsWithIds.put(R.id.lay_container, 3);
    sViewsWithIds.put(R.id.icLogoVerify, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.tvError, 7);
    sViewsWithIds.put(R.id.layBirthDateTop, 8);
    sViewsWithIds.put(R.id.edBirthDateTop, 9);
    sViewsWithIds.put(R.id.layDigit, 10);
    sViewsWithIds.put(R.id.edDigit, 11);
    sViewsWithIds.put(R.id.lineDigit, 12);
    sViewsWithIds.put(R.id.layName, 13);
    sViewsWithIds.put(R.id.edFirstName, 14);
    sViewsWithIds.put(R.id.edLastName, 15);
    sViewsWithIds.put(R.id.lineName, 16);
    sViewsWithIds.put(R.id.edAddress, 17);
    sViewsWithIds.put(R.id.edCity, 18);
    sViewsWithIds.put(R.id.layState, 19);
    sViewsWithIds.put(R.id.edState, 20);
    sViewsWithIds.put(R.id.edZipCode, 21);
    sViewsWithIds.put(R.id.layBirthDateBot, 22);
    sViewsWithIds.put(R.id.edBirthDateBot, 23);
    sViewsWithIds.put(R.id.btVerifyAge, 24);
    sViewsWithIds.put(R.id.tv_scan, 25);
  }

  /**
   * Starts with every bit set, so the binding is pending even before invalidateAll narrows it to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public DialogVerifyAgeStep2BindingImpl(DataBindingComponent bindingComponent, View root) {
    // 26 slots: 25 ID'd views plus the root at index 0; a smaller size would leave the highest
    // slots without room.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private DialogVerifyAgeStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at that slot in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[24]
        , (android.widget.EditText) bindings[17]
        , (com.quaretix.views.MidoTextView) bindings[23]
        , (com.quaretix.views.MidoTextView) bindings[9]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[15]
        , (com.quaretix.views.MidoTextView) bindings[20]
        , (android.widget.EditText) bindings[21]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[19]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[16]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ScrollView) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[7]
        , (com.quaretix.views.MidoTextView) bindings[25]
        , (com.quaretix.views.MidoTextView) bindings[5]
        );
    // Clears the tag the root carried during mapping; the root here is layRootContainer, not
    // layContainer.
    this.layRootContainer.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released; the scheduled pass later resets the flag in
    // executeBindings.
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
    // With no observable fields, no change ever calls for a rebind.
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
