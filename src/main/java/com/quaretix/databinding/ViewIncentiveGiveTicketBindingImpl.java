/*
 * Wires the popup layout's views into ViewIncentiveGiveTicketBinding. One mapBindings pass over
 * the inflated tree fills a nine-slot array, and the slots go to the superclass by position, with
 * the root FrameLayout becoming layContainer. No variables or observable fields exist, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings touches no view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public class ViewIncentiveGiveTicketBindingImpl extends ViewIncentiveGiveTicketBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_background, 1);
    sViewsWithIds.put(R.id.lay_image, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.view_space, 5);
    sViewsWithIds.put(R.id.lay_button, 6);
    sViewsWithIds.put(R.id.bt_secondary, 7);
    sViewsWithIds.put(R.id.bt_primary, 8);
  }

  public ViewIncentiveGiveTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are nine slots: the root at 0 and the eight ids mapped to 1 through 8 in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewIncentiveGiveTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MidoButton) bindings[8]
        , (MidoButton) bindings[7]
        , (MidoPopupBackground) bindings[1]
        , (LinearLayout) bindings[6]
        , (FrameLayout) bindings[0]
        , (RelativeLayout) bindings[2]
        , (MidoTextView) bindings[4]
        , (MidoTextView) bindings[3]
        , (View) bindings[5]
        );
    // Clears the tag mapBindings used to recognise the root, then setRootTag records this binding
    // on the root view so it can be looked up from that view.
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * The value -1 marks the binding pending before invalidateAll narrows it to bit 0;
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;
  @Override
  public void invalidateAll() {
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
    // Every variable id is answered with false, since this layout declares none.
    return false;
  }
}
