/*
 * Creates the toast item binding from an inflated root. The static table numbers thirteen views
 * with ids from 1 to 13, mapBindings collects them with the root into a fourteen-slot array, and
 * the private constructor casts every slot into the matching base field. The layout declares no
 * variables or observed fields, so setVariable and onFieldChange always return false, and
 * executeBindings just clears the dirty flag that invalidateAll sets.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public class ToastItemBindingImpl extends ToastItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.lay_background, 2);
    sViewsWithIds.put(R.id.layout_image, 3);
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.imageViewNormal, 5);
    sViewsWithIds.put(R.id.imageSmallView, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.tv_description, 8);
    sViewsWithIds.put(R.id.lay_close, 9);
    sViewsWithIds.put(R.id.img_close, 10);
    sViewsWithIds.put(R.id.lay_button, 11);
    sViewsWithIds.put(R.id.bt_secondary, 12);
    sViewsWithIds.put(R.id.bt_primary, 13);
  }

  private long mDirtyFlags = -1L;

  public ToastItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the root at 0 and the thirteen ids at 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ToastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters run in field order while slots run in table order: btPrimary reads slot 13,
    // btSecondary slot 12, and toastContainer, the root, slot 0.
    super(bindingComponent, root, 0, (MidoButton)bindings[13], (MidoButton)bindings[12], (CircularImageView)bindings[6], (AvatarCustomView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[10], (MidoPopupBackground)bindings[2], (LinearLayout)bindings[11], (RelativeLayout)bindings[9], (FrameLayout)bindings[1], (RelativeLayout)bindings[3], (LinearLayout)bindings[0], (MidoTextView)bindings[8], (MidoTextView)bindings[7]);
    // Clears the root's tag once its reference is held.
    this.toastContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }
}
