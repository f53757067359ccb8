/*
 * Connects the loading dialog layout to DialogLoadingBinding. The static id table tells
 * mapBindings which views to collect into a three-slot array. The constructor casts slots 1 and 2
 * into the base fields, keeps slot 0 as the root, tags the root and requests a first rebind. With
 * no variables and no observed fields, executeBindings does nothing but clear the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogLoadingBindingImpl extends DialogLoadingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings works from the id table alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
  }

  private final MidoPopupTransparent mboundView0;

  public DialogLoadingBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange returns false for every input.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (MidoTextView) bindings[2]
        );
    this.mboundView0 = (MidoPopupTransparent) bindings[0];
    // Clears the layout's tag on the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 sets all bits, so hasPendingBindings() stays true until invalidateAll() or executeBindings() resets the flags.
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
    return false;
  }
}
