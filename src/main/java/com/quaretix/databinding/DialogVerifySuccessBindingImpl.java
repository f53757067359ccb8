/*
 * Creates the concrete DialogVerifySuccessBinding. mapBindings fills a 6-slot array with the root
 * and five ID'd views, and the private constructor casts them into the parent's fields. With no
 * variables or observable fields, a rebind only resets mDirtyFlags, which invalidateAll sets at
 * the end of construction.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class DialogVerifySuccessBindingImpl extends DialogVerifySuccessBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five IDs take slots 1 to 5; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.imgBack, 2);
    sViewsWithIds.put(R.id.icLogoVerify, 3);
    sViewsWithIds.put(R.id.tvDescription, 4);
    sViewsWithIds.put(R.id.img_logo_verified, 5);
  }

  /**
   * All bits set, so the binding is pending from the start until executeBindings resets it.
   */
  private long mDirtyFlags = -1L;

  public DialogVerifySuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 6 is five ID'd views plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogVerifySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (com.quaretix.views.MidoPopupTransparent) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[4]
        );
    // layBgRoot is the root, so its mapping tag is cleared here before setRootTag stores the
    // binding link.
    this.layBgRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
        // Nonzero flags, either the initial -1 or the 1 from invalidateAll, mean a rebind is due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound in this layout; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
