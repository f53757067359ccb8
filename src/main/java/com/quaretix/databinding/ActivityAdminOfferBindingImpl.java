/*
 * Builds the concrete binding by mapping the inflated layout into six slots, placed by the static
 * id table, and handing the typed slots to the base constructor. No variables or observable fields
 * are bound, so the dirty-flag cycle only records that one initial pass is pending, and
 * executeBindings clears that flag without touching any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityAdminOfferBindingImpl extends ActivityAdminOfferBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root
   * LinearLayout, which needs no id entry.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lay_navigation_bar, 1);
    sViewsWithIds.put(R.id.bt_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.line_separator, 4);
    sViewsWithIds.put(R.id.frame_container, 5);
  }

  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set so hasPendingBindings reports true before construction finishes;
   * invalidateAll then narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAdminOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 6 is the array size: the root at slot 0 plus the five id slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityAdminOfferBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[2], (android.widget.FrameLayout) bindings[5], (com.quaretix.views.MidoLinearLayout) bindings[1], (android.view.View) bindings[4], (com.quaretix.views.MidoTextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that was used to locate the root during mapping, then setRootTag tags the
    // root view with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Returns false because the layout observes no fields, so no change can ever mark this binding
    // dirty.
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
      // Only resets the flag, since there are no expressions to evaluate and no views to update.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
