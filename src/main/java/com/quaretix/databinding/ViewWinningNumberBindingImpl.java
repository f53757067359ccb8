/*
 * Concrete binding for the twelve-view layout. The static table places eleven view IDs in slots 1
 * to 11, mapBindings fills a 12-slot array from the inflated tree, and the private constructor
 * casts the slots into the parent's fields, with slot 0, the root, becoming layContainer. With no
 * variables or observed fields, the dirty flag is the only state, and a rebind merely clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWinningNumberBindingImpl extends ViewWinningNumberBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title_winning_number, 1);
    sViewsWithIds.put(R.id.lay_number, 2);
    sViewsWithIds.put(R.id.tv_winning_number_regular_one, 3);
    sViewsWithIds.put(R.id.tv_wining_number_regular_two, 4);
    sViewsWithIds.put(R.id.tv_winning_number_regular_three, 5);
    sViewsWithIds.put(R.id.tv_winning_number_regular_four, 6);
    sViewsWithIds.put(R.id.tv_winning_number_regular_five, 7);
    sViewsWithIds.put(R.id.tv_winning_number_special, 8);
    sViewsWithIds.put(R.id.tv_total_winning_group, 9);
    sViewsWithIds.put(R.id.tv_title_mega_power, 10);
    sViewsWithIds.put(R.id.tv_number_bet_multiplier, 11);
  }

  public ViewWinningNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the eleven ID views plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewWinningNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Regular-number views map by slot, not by argument position: tv_winning_number_regular_one is
    // slot 3 yet the tenth argument, while tv_wining_number_regular_two, slot 4, is the seventh.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[2], (com.quaretix.views.MidoTextView) bindings[11], (com.quaretix.views.MidoTextView) bindings[10], (com.quaretix.views.MidoTextView) bindings[1], (com.quaretix.views.MidoTextView) bindings[9], (com.quaretix.views.MidoTextView) bindings[4], (com.quaretix.views.MidoTextView) bindings[7], (com.quaretix.views.MidoTextView) bindings[6], (com.quaretix.views.MidoTextView) bindings[3], (com.quaretix.views.MidoTextView) bindings[5], (com.quaretix.views.MidoTextView) bindings[8]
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
    // Rejects every variable ID, since the layout declares none.
    return false;
  }
}
