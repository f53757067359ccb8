/*
 * Builds the concrete binding for the row in ItemOrderCartAdvancePlayBinding by walking the
 * inflated view tree once and handing the views it finds to the abstract parent. The static id
 * table maps each layout view id to a slot in a 26-element array. ViewDataBinding.mapBindings
 * fills those slots and puts the root at slot 0. The private constructor casts each slot into its
 * field, tags the root with this binding and schedules a first pass. With no variables declared,
 * the dirty-flag cycle only records that a pass is pending and clears it once the pass runs.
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

public class ItemOrderCartAdvancePlayBindingImpl extends ItemOrderCartAdvancePlayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass.
   * invalidateAll then sets it to 1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout layRoot;

  static {
    sIncludes = null;
    // Slots start at 1 because slot 0 is the root LinearLayout, so the highest slot, 25, fits the
    // array length of 26. Adding a view needs a new slot here, a larger count in mapBindings and a
    // new cast.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.line_top, 1);
    sViewsWithIds.put(R.id.lay_constraint, 2);
    sViewsWithIds.put(R.id.lay_item, 3);
    sViewsWithIds.put(R.id.lay_img_game, 4);
    sViewsWithIds.put(R.id.img_game, 5);
    sViewsWithIds.put(R.id.img_buying_for, 6);
    sViewsWithIds.put(R.id.tv_group_name, 7);
    sViewsWithIds.put(R.id.lay_title_advance_play, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_change_draw, 10);
    sViewsWithIds.put(R.id.img_next, 11);
    sViewsWithIds.put(R.id.img_delete, 12);
    sViewsWithIds.put(R.id.line_mega_power_option, 13);
    sViewsWithIds.put(R.id.lay_mega_power_option, 14);
    sViewsWithIds.put(R.id.lay_mega_power_center, 15);
    sViewsWithIds.put(R.id.tv_mega_power_option, 16);
    sViewsWithIds.put(R.id.switch_mega_power_option, 17);
    sViewsWithIds.put(R.id.img_mega_power_help, 18);
    sViewsWithIds.put(R.id.line_autoplay, 19);
    sViewsWithIds.put(R.id.lay_autoplay, 20);
    sViewsWithIds.put(R.id.lay_autoplay_center, 21);
    sViewsWithIds.put(R.id.tv_autoplay, 22);
    sViewsWithIds.put(R.id.switch_autoplay, 23);
    sViewsWithIds.put(R.id.img_autoplay, 24);
    sViewsWithIds.put(R.id.line_bottom, 25);
  }

  public ItemOrderCartAdvancePlayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns the array that the private constructor indexes. Its length argument must
    // be at least one more than the largest slot in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ItemOrderCartAdvancePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot registered for that view's id, in the parent constructor's
    // parameter order. For example, imgAutoplay comes first and reads slot 24, which belongs to
    // R.id.img_autoplay. A layout view of another type would throw ClassCastException here.
    super(bindingComponent, root, 0, (ImageView)bindings[24], (ImageView)bindings[6], (ImageView)bindings[12], (ImageView)bindings[5], (ImageView)bindings[18], (ImageView)bindings[11], (FrameLayout)bindings[20], (LinearLayout)bindings[21], (ConstraintLayout)bindings[2], (LinearLayout)bindings[4], (LinearLayout)bindings[3], (LinearLayout)bindings[15], (FrameLayout)bindings[14], (ConstraintLayout)bindings[8], (View)bindings[19], (View)bindings[25], (View)bindings[13], (View)bindings[1], (SwitchCompat)bindings[23], (SwitchCompat)bindings[17], (MidoTextView)bindings[22], (MidoTextView)bindings[10], (MidoTextView)bindings[7], (MidoTextView)bindings[16], (MidoAutoResizeTextView)bindings[9]);
    this.layRoot = (LinearLayout)bindings[0];
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view, so
    // the library can later find the binding from that view.
    this.layRoot.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so executeBindings runs after construction.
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
    // The lock covers only the flag write; requestRebind then schedules executeBindings.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0 and no observables are registered, so there is never a change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no variables or expressions to apply, so a pass only clears the flag.
      // hasPendingBindings then stays false until the next invalidateAll.
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected; false tells the caller the layout has no such variable.
    return false;
  }
}
