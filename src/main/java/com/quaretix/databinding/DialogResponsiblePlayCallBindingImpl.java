/*
 * Builds the concrete binding for that layout. It maps the view tree into an array, passes three
 * slots to the parent constructor and keeps the root in its own field. With no variables or
 * observable fields, binding work comes down to one dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogResponsiblePlayCallBindingImpl extends DialogResponsiblePlayCallBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot index for each view id; these indices must match the casts in the private constructor
    // (1 frame, 2 text, 3 button), with slot 0 being the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_call, 1);
    sViewsWithIds.put(R.id.tv_number, 2);
    sViewsWithIds.put(R.id.bt_cancel, 3);
  }

  // views
  private final MidoPopupTransparent layoutRoot;

  /**
   * Starts with every bit set, so a binding is pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public DialogResponsiblePlayCallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size 4 covers the root plus the three ids in the table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogResponsiblePlayCallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[2]
        );
    this.layoutRoot = (com.quaretix.views.MidoPopupTransparent) bindings[0];
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int set) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the only effect is that hasPendingBindings turns false.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
