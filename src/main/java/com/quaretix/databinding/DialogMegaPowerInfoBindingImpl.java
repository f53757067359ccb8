/*
 * Connects the mega power info dialog layout to DialogMegaPowerInfoBinding. The static id table
 * tells mapBindings which three views to collect into a four-slot array with the root in slot 0.
 * The constructor casts the slots into the base fields, keeps the root in a private field, tags
 * the root and requests a first rebind. executeBindings only clears the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogMegaPowerInfoBindingImpl extends DialogMegaPowerInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here fix the indexes used in the constructor casts; changing one means
    // changing both.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_description, 2);
    sViewsWithIds.put(R.id.bt_action, 3);
  }

  private final MidoPopupTransparent mboundView0;

  public DialogMegaPowerInfoBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogMegaPowerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MidoButton) bindings[3]
        , (MidoTextView) bindings[2]
        , (MidoTextView) bindings[1]
        );
    // The root is kept privately so its layout tag can be cleared before this binding is stored on
    // it.
    this.mboundView0 = (MidoPopupTransparent) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 marks the binding dirty until invalidateAll() or executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;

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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // No variables are bound here, so every variableId returns false.
    return false;
  }
}
