/*
 * Concrete binding for the thirteen-view layout. Twelve view IDs get slots 1 to 12 in the static
 * table, mapBindings fills a 13-slot array from the inflated tree, and the private constructor
 * casts each slot into its parent field, with slot 0, the root, becoming layContainer. No data is
 * bound, so the dirty flag only tracks whether a rebind pass is still pending.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWinningGroupBindingImpl extends ViewWinningGroupBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Set to -1 when the object is created, so the binding reports pending work even before
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_group_description, 1);
    sViewsWithIds.put(R.id.tv_total_ticket, 2);
    sViewsWithIds.put(R.id.tv_group_name, 3);
    sViewsWithIds.put(R.id.img_group, 4);
    sViewsWithIds.put(R.id.lay_winning, 5);
    sViewsWithIds.put(R.id.tv_winning_title, 6);
    sViewsWithIds.put(R.id.tv_winning_description, 7);
    sViewsWithIds.put(R.id.scrollView, 8);
    sViewsWithIds.put(R.id.lay_winning_member, 9);
    sViewsWithIds.put(R.id.lay_winning_free, 10);
    sViewsWithIds.put(R.id.tv_title_winning_free, 11);
    sViewsWithIds.put(R.id.bt_winning_free, 12);
  }

  public ViewWinningGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewWinningGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example of the slot-to-field mapping: bt_winning_free is slot 12 and becomes btWinningFree,
    // the first argument; tv_total_ticket is slot 2 and becomes tvTotalTicket, the eleventh.
    super(bindingComponent, root, 0, (com.quaretix.views.MidoButton) bindings[12], (android.widget.ImageView) bindings[4], (android.widget.FrameLayout) bindings[0], (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[5], (android.widget.FrameLayout) bindings[10], (android.widget.LinearLayout) bindings[9], (android.widget.ScrollView) bindings[8], (com.quaretix.views.MidoTextView) bindings[3], (com.quaretix.views.MidoTextView) bindings[11], (com.quaretix.views.MidoTextView) bindings[2], (com.quaretix.views.MidoTextView) bindings[7], (com.quaretix.views.MidoTextView) bindings[6]
        );
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the local field count passed up
    // is 0.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
