/*
 * Connects the location info dialog layout to DialogMidoInfoLocationBinding. The static id table
 * tells mapBindings which eight views to collect, leaving slot 0 for the root. The constructor
 * casts each slot into the base fields, keeps the root privately, clears its layout tag, stores
 * this binding on it and requests a first rebind. There are no variables or observed fields, so
 * hasPendingBindings and executeBindings only read and reset the dirty flags.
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
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogMidoInfoLocationBindingImpl extends DialogMidoInfoLocationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 are taken by ids and slot 0 is the root, so mapBindings needs 9 slots.
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.lay_background, 2);
    sViewsWithIds.put(R.id.dialog_mido_large_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_message, 5);
    sViewsWithIds.put(R.id.tv_message_2, 6);
    sViewsWithIds.put(R.id.lay_button, 7);
    sViewsWithIds.put(R.id.bt_primary, 8);
  }

  private final MidoPopupTransparent mboundView0;

  public DialogMidoInfoLocationBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogMidoInfoLocationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the real view type in the layout; a mismatch throws ClassCastException
    // here while the binding is built.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[8]
        , (ImageView) bindings[3]
        , (MidoPopupBackground) bindings[2]
        , (LinearLayout) bindings[7]
        , (FrameLayout) bindings[1]
        , (MidoTextView) bindings[5]
        , (MidoTextView) bindings[6]
        , (MidoTextView) bindings[4]
        );
    // The root's layout tag is cleared first because setRootTag then stores this binding on the
    // same view.
    this.mboundView0 = (MidoPopupTransparent) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 means dirty from the start, so hasPendingBindings() returns true until invalidateAll() or executeBindings() runs.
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
        // A single bit is enough because nothing here is observed, so hasPendingBindings reports
        // true until the next executeBindings.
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
