/*
 * Builds the concrete binding for the bundle row by mapping the inflated view tree into a 21-slot
 * array and handing the views to ItemOrderCartApBundleBinding. The static id table assigns slots 1
 * to 20 to view ids, and mapBindings places the root LinearLayout at slot 0. The private
 * constructor casts each slot into the matching parent field, attaches this binding to the root
 * view and requests a first pass. With no variables or observed fields, each pass only resets the
 * dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public class ItemOrderCartApBundleBindingImpl extends ItemOrderCartApBundleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit is set at first, so a pass is reported as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout layRoot;

  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // The largest slot is 20, which matches the array length of 21 given to mapBindings. A new
    // view needs a slot here, a larger count and a cast in the constructor.
    sparseIntArray.put(R.id.line_top, 1);
    sViewsWithIds.put(R.id.lay_constraint, 2);
    sViewsWithIds.put(R.id.lay_item, 3);
    sViewsWithIds.put(R.id.lay_img_game, 4);
    sViewsWithIds.put(R.id.img_game, 5);
    sViewsWithIds.put(R.id.img_buying_for, 6);
    sViewsWithIds.put(R.id.tv_group_name, 7);
    sViewsWithIds.put(R.id.lay_title_advance_play, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_price_orig, 10);
    sViewsWithIds.put(R.id.tv_price_bundle, 11);
    sViewsWithIds.put(R.id.img_next, 12);
    sViewsWithIds.put(R.id.img_delete, 13);
    sViewsWithIds.put(R.id.line_mega_power_option, 14);
    sViewsWithIds.put(R.id.lay_mega_power_option, 15);
    sViewsWithIds.put(R.id.lay_mega_power_center, 16);
    sViewsWithIds.put(R.id.tv_mega_power_option, 17);
    sViewsWithIds.put(R.id.switch_mega_power_option, 18);
    sViewsWithIds.put(R.id.img_mega_power_help, 19);
    sViewsWithIds.put(R.id.line_bottom, 20);
  }

  public ItemOrderCartApBundleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ItemOrderCartApBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order. For example, tvPriceBundle reads
    // slot 11 and tvPriceOrig reads slot 10, although orig has the lower slot in the table.
    // Swapping them would show each price in the other's view.
    super(bindingComponent, root, 0, (ImageView)bindings[6], (ImageView)bindings[13], (ImageView)bindings[5], (ImageView)bindings[19], (ImageView)bindings[12], (ConstraintLayout)bindings[2], (LinearLayout)bindings[4], (LinearLayout)bindings[3], (LinearLayout)bindings[16], (FrameLayout)bindings[15], (LinearLayout)bindings[8], (View)bindings[20], (View)bindings[14], (View)bindings[1], (SwitchCompat)bindings[18], (MidoTextView)bindings[7], (MidoTextView)bindings[17], (MidoTextView)bindings[11], (MidoTextView)bindings[10], (MidoAutoResizeTextView)bindings[9]);
    this.layRoot = (LinearLayout)bindings[0];
    // setTag(null) clears the root's tag before setRootTag stores this binding on it, so the
    // binding can be found from the root view.
    this.layRoot.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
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
      // There is nothing to bind, so a pass only marks the binding clean.
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no layout variables, so every id is refused.
    return false;
  }
}
