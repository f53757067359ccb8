/*
 * Holds direct references to the nineteen id-bearing views of a header layout under a LinearLayout
 * root, all found in one walk of the inflated view tree. The constructor chain maps the views and
 * passes them to the superclass in its parameter order. It then tags the root and marks the
 * binding dirty. With no variables or observed fields, a rebind only clears mDirtyFlags and never
 * writes to a view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.GroupLogoView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;

public class ViewHeaderOrderCartDetailBindingImpl extends ViewHeaderOrderCartDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array mapBindings fills. Slots 1 to 19 come from here and
   * slot 0 is left for the root, so a new id needs a new slot and a larger array size below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_buying_for, 1);
    sViewsWithIds.put(R.id.lay_avatar, 2);
    sViewsWithIds.put(R.id.lay_avatar_gift, 3);
    sViewsWithIds.put(R.id.img_avatar_circle, 4);
    sViewsWithIds.put(R.id.img_icon_gift, 5);
    sViewsWithIds.put(R.id.lay_avatar_group, 6);
    sViewsWithIds.put(R.id.img_group_logo, 7);
    sViewsWithIds.put(R.id.img_icon_group, 8);
    sViewsWithIds.put(R.id.tv_buying_for, 9);
    sViewsWithIds.put(R.id.img_icon_game, 10);
    sViewsWithIds.put(R.id.lay_icon_advance_play, 11);
    sViewsWithIds.put(R.id.img_icon_advance_play, 12);
    sViewsWithIds.put(R.id.tv_advance_play, 13);
    sViewsWithIds.put(R.id.tv_total_quantity, 14);
    sViewsWithIds.put(R.id.lay_total, 15);
    sViewsWithIds.put(R.id.tv_total_price, 16);
    sViewsWithIds.put(R.id.lay_number_mega_power, 17);
    sViewsWithIds.put(R.id.tv_number_mega_power, 18);
    sViewsWithIds.put(R.id.tv_ticket_for_draw, 19);
  }
  // views
  private final LinearLayout mboundView0;

  public ViewHeaderOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 20 must cover the highest index in sViewsWithIds, which is 19, plus slot 0 for the
    // root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ViewHeaderOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes the slot a view was mapped to; for example, bindings[4] is img_avatar_circle
    // as a RoundImageAvatar. The argument order must match the superclass constructor, and the 0
    // means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (RoundImageAvatar) bindings[4]
        , (GroupLogoView) bindings[7]
        , (ImageView) bindings[12]
        , (ImageView) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[6]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[15]
        , (MidoTextView) bindings[13]
        , (MidoTextView) bindings[9]
        , (MidoTextView) bindings[18]
        , (MidoTextView) bindings[19]
        , (MidoTextView) bindings[16]
        , (MidoTextView) bindings[14]
        );
    // Slot 0 holds the root, which has no public field in the superclass, so it is kept here
    // privately.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to recognise the root, then setRootTag stores this binding
    // on the root view so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1 so the binding reads as pending once fields are initialised. The constructor then
   * narrows it to bit 0 through invalidateAll, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;
  @Override
  public void invalidateAll() {
    // Reads and writes of the flag go through this instance's lock, so threads calling
    // invalidateAll and the rebind see one consistent value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
