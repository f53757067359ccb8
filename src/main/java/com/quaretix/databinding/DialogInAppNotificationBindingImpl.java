/*
 * Builds the in-app notification binding from a layout of sixteen views: the root at slot 0 and
 * fifteen views found by id at slots 1 to 15, cast into the base class's fields. The base has no
 * field for the root, so it is kept in mboundView0. No variables or observable fields are bound.
 * The single dirty bit only marks whether the first pass has run, and executeBindings() clears it
 * without updating any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.quaretix.R;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public class DialogInAppNotificationBindingImpl extends DialogInAppNotificationBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * The numbers here must match the casts in the private constructor. For example, img_close is
   * slot 11, which becomes imgClose, and layout_image is slot 3, which becomes layoutImage.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.lay_background, 2);
    sViewsWithIds.put(R.id.layout_image, 3);
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.imageViewResLarge, 5);
    sViewsWithIds.put(R.id.imageSmallView, 6);
    sViewsWithIds.put(R.id.imageSmallNotCircleView, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
    sViewsWithIds.put(R.id.tv_description, 9);
    sViewsWithIds.put(R.id.lay_close, 10);
    sViewsWithIds.put(R.id.img_close, 11);
    sViewsWithIds.put(R.id.lay_button, 12);
    sViewsWithIds.put(R.id.bt_secondary, 13);
    sViewsWithIds.put(R.id.view_space_button, 14);
    sViewsWithIds.put(R.id.bt_primary, 15);
  }
  // root view, not exposed by the base binding
  private final MidoPopupTransparent mboundView0;

  public DialogInAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 slots is the root plus the fifteen ids above. Changing this count without changing the
    // map would leave casts reading null or missing slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DialogInAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // Zero observed fields, so onFieldChange() always returns false.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[15]
        , (MidoButton) bindings[13]
        , (ImageView) bindings[7]
        , (CircularImageView) bindings[6]
        , (AvatarCustomView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[11]
        , (MidoPopupBackground) bindings[2]
        , (LinearLayout) bindings[12]
        , (RelativeLayout) bindings[10]
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (MidoTextView) bindings[9]
        , (MidoTextView) bindings[8]
        , (View) bindings[14]
    );
    // Slot 0 is the root. Its tag is cleared once the view has been captured, and this field keeps
    // the only typed reference to it.
    mboundView0 = (MidoPopupTransparent) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Becomes false after the first executeBindings() pass and stays false until
        // invalidateAll() runs again.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the single bit used. executeBindings() clears it without binding anything.
      mDirtyFlags = 0x1L;
    }
    // Schedules the pass that clears the 0x1 bit.
    requestRebind();
  }

  @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }


  @Override
  protected void executeBindings() {
    // Clearing the flags makes hasPendingBindings() report false once this pass has run.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }
}
