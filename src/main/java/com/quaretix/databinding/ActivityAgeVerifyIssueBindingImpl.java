/*
 * Inflation maps the layout into nine slots, the root FrameLayout at 0 and eight views with ids at
 * 1 to 8, and the constructor casts each slot to the type the base class expects. There are no
 * variables or observed fields, so setVariable rejects every id and executeBindings only clears
 * the pending flag set by invalidateAll.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityAgeVerifyIssueBindingImpl extends ActivityAgeVerifyIssueBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers here decide which array entry each base-class field receives; for example
   * bt_close at 3 becomes btClose, and ed_message at 7 becomes edMessage.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.menu_title_settings, 2);
    sViewsWithIds.put(R.id.bt_close, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.bt_submit, 5);
    sViewsWithIds.put(R.id.layoutFragmentContainer, 6);
    sViewsWithIds.put(R.id.ed_message, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
  }

  private final FrameLayout mboundView0;

  /**
   * -1 marks everything as pending until invalidateAll, called during construction, sets the
   * single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAgeVerifyIssueBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the array size: the root at 0 plus the eight id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityAgeVerifyIssueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because nothing in this layout is observed.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3], (android.widget.Button) bindings[5], (android.widget.EditText) bindings[7], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[2], (android.widget.ProgressBar) bindings[8], (com.quaretix.views.MidoTextView) bindings[4]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false: the layout declares no variables, so callers learn that the id was not
    // applied.
    return false;
  }
}
