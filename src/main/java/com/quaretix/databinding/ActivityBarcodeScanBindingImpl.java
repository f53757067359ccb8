/*
 * Maps the inflated layout into eight slots, the root FrameLayout at 0 and seven views with ids at
 * 1 to 7, and hands them, cast to their types, to the base constructor. With no variables or
 * observed fields, invalidateAll only marks one pending pass and executeBindings clears it without
 * touching any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityBarcodeScanBindingImpl extends ActivityBarcodeScanBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers decide which array entry each field receives; for example
   * bt_having_trouble_scanning at 7 becomes btHavingTroubleScanning, the first argument to the
   * base constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.preview, 1);
    sViewsWithIds.put(R.id.graphicOverlay, 2);
    sViewsWithIds.put(R.id.img_scan_overlay, 3);
    sViewsWithIds.put(R.id.lay_description, 4);
    sViewsWithIds.put(R.id.tv_tutorial_text_1, 5);
    sViewsWithIds.put(R.id.tv_tutorial_text_2, 6);
    sViewsWithIds.put(R.id.bt_having_trouble_scanning, 7);
  }

  private final FrameLayout mboundView0;

  /**
   * -1 keeps hasPendingBindings true until invalidateAll sets the single bit 0x1 during
   * construction.
   */
  private long mDirtyFlags = -1L;

  public ActivityBarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the array size: the root plus the seven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityBarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.quaretix.views.MidoButton) bindings[7], (com.quaretix.views.scan.GraphicOverlay) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (com.quaretix.views.scan.CameraSourcePreview) bindings[1], (com.quaretix.views.MidoTextView) bindings[5], (com.quaretix.views.MidoTextView) bindings[6]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Returns false because nothing in this layout is observed.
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
      // Only clears the flag, since this layout has no expressions to evaluate.
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
