package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.quaretix.R;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

/**
 * This layout has no binding expressions. Views are only looked up by id.
 */
public class DialogGiftTicketBindingImpl extends DialogGiftTicketBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 1 to 10, and the root is slot 0, giving the 11 entries passed to mapBindings.
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.lay_background, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.layoutAvatar, 4);
    sViewsWithIds.put(R.id.view_avatar, 5);
    sViewsWithIds.put(R.id.img_group, 6);
    sViewsWithIds.put(R.id.tv_message, 7);
    sViewsWithIds.put(R.id.lay_button, 8);
    sViewsWithIds.put(R.id.bt_secondary, 9);
    sViewsWithIds.put(R.id.bt_primary, 10);
  }

  public DialogGiftTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogGiftTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // Zero observed fields, so onFieldChange() always returns false.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[10]
        , (MidoButton) bindings[9]
        , (ImageView) bindings[6]
        , (MidoPopupBackground) bindings[2]
        , (LinearLayout) bindings[8]
        , (FrameLayout) bindings[1]
        , (MidoPopupTransparent) bindings[0]
        , (FrameLayout) bindings[4]
        , (MidoTextView) bindings[7]
        , (MidoTextView) bindings[3]
        , (AvatarView) bindings[5]
    );
    this.layRoot.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding uses. executeBindings() just clears it, because there is nothing to
      // bind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // Clearing the flags makes hasPendingBindings() report false after a single pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
