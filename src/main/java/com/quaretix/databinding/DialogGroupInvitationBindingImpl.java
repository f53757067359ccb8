/*
 * Supplies the view references for the group invitation dialog. mapBindings fills twelve slots,
 * with the root at slot 0 and eleven views found by id at slots 1 to 11, and the constructor casts
 * each slot into the matching base field. No variables or observable fields are bound. The dirty
 * flag therefore only records whether the initial pass has run, and executeBindings() just clears
 * it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.PortraitView;

public class DialogGroupInvitationBindingImpl extends DialogGroupInvitationBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Each number here must match an index cast in the private constructor. For example, bt_primary
   * maps to slot 11, which becomes btPrimary, and view_space_button maps to slot 10, which becomes
   * viewSpaceButton.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.lay_background, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.layoutAvatar, 4);
    sViewsWithIds.put(R.id.view_avatar, 5);
    sViewsWithIds.put(R.id.img_group, 6);
    sViewsWithIds.put(R.id.tv_message, 7);
    sViewsWithIds.put(R.id.lay_button, 8);
    sViewsWithIds.put(R.id.bt_secondary, 9);
    sViewsWithIds.put(R.id.view_space_button, 10);
    sViewsWithIds.put(R.id.bt_primary, 11);
  }

  public DialogGroupInvitationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots is the root plus the eleven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogGroupInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // Zero observed fields, so onFieldChange() always returns false.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[11]
        , (MidoButton) bindings[9]
        , (ImageView) bindings[6]
        , (MidoPopupBackground) bindings[2]
        , (LinearLayout) bindings[8]
        , (FrameLayout) bindings[1]
        , (MidoPopupTransparent) bindings[0]
        , (FrameLayout) bindings[4]
        , (MidoTextView) bindings[7]
        , (MidoTextView) bindings[3]
        , (PortraitView) bindings[5]
        , (View) bindings[10]
    );
    // The root is the only tagged view in this layout, and its tag is cleared once the view has
    // been captured.
    this.layRoot.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only invalidateAll() can make this true again after the first pass.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit used. executeBindings() clears it without binding anything.
      mDirtyFlags = 0x1L;
    }
    // Schedules the pass that clears the 0x1 bit.
    requestRebind();
  }

  @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // After this, hasPendingBindings() reports false until invalidateAll() sets the bit again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This binding has no variables, so every id is rejected and nothing changes.
    return false;
  }
}
