/*
 * Finds the detail row's views once through mapBindings over an 11-slot array and hands them to
 * ItemOrderCartDetailBinding. Here the root itself is a SwipeRevealLayout, so slot 0 becomes the
 * swipeLayout field rather than a separate root field. The other ten slots come from the id table.
 * With no variables declared, a binding pass only clears the dirty flag.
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
import com.quaretix.views.MidoTextView;
import com.quaretix.views.swipe.SwipeRevealLayout;

public class ItemOrderCartDetailBindingImpl extends ItemOrderCartDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slots 3 to 8 follow the numbers one to six, while the parent's parameters are alphabetical;
    // the cast list in the constructor bridges the two.
    sparseIntArray.put(R.id.lay_delete, 1);
    sViewsWithIds.put(R.id.lay_front, 2);
    sViewsWithIds.put(R.id.tv_number_one, 3);
    sViewsWithIds.put(R.id.tv_number_two, 4);
    sViewsWithIds.put(R.id.tv_number_three, 5);
    sViewsWithIds.put(R.id.tv_number_four, 6);
    sViewsWithIds.put(R.id.tv_number_five, 7);
    sViewsWithIds.put(R.id.tv_number_six, 8);
    sViewsWithIds.put(R.id.lay_mega_power_option, 9);
    sViewsWithIds.put(R.id.img_mega_power_option, 10);
  }

  public ItemOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, tvNumberFive is the sixth view argument and reads slot 7, the slot of
    // R.id.tv_number_five. tvNumberOne is eighth and reads slot 3.
    super(bindingComponent, root, 0, (ImageView)bindings[10], (FrameLayout)bindings[1], (LinearLayout)bindings[2], (FrameLayout)bindings[9], (SwipeRevealLayout)bindings[0], (MidoTextView)bindings[7], (MidoTextView)bindings[6], (MidoTextView)bindings[3], (MidoTextView)bindings[8], (MidoTextView)bindings[5], (MidoTextView)bindings[4]);
    // swipeLayout is the root, so clearing its tag before setRootTag(root) lets the root view
    // carry this binding.
    this.swipeLayout.setTag(null);
    setRootTag(root);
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
      // There is nothing to apply, so this only ends the pending state that hasPendingBindings
      // reports.
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
