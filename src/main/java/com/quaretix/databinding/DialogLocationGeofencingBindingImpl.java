/*
 * Connects the location geofencing dialog layout to DialogLocationGeofencingBinding. The static id
 * table tells mapBindings which of seven views to collect, while slot 0 holds the root. The
 * constructor casts every slot into the base fields, clears the root's layout tag through layRoot,
 * tags the root with this binding and requests a first rebind. No variables or observed fields
 * exist, so later rebinds only reset the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogLocationGeofencingBindingImpl extends DialogLocationGeofencingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 7 map the ids and slot 0 is reserved for the root, which is why mapBindings is
    // asked for 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.img_icon, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.tvConfirm, 5);
    sViewsWithIds.put(R.id.btAllow, 6);
    sViewsWithIds.put(R.id.bt_not_now, 7);
  }

  public DialogLocationGeofencingBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogLocationGeofencingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MidoButton) bindings[6]
        , (MidoButton) bindings[7]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[1]
        , (MidoPopupTransparent) bindings[0]
        , (MidoTextView) bindings[5]
        , (MidoTextView) bindings[4]
        , (MidoTextView) bindings[3]
        );
    // The root is exposed as layRoot, so its tag is cleared through that field and no separate
    // private root field is needed.
    this.layRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 marks the binding dirty until invalidateAll() or executeBindings() runs.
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
    // No fields are observed, so every change report is ignored and returns false.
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
