/*
 * Concrete binding for the eleven-view layout. The static table assigns ten view IDs to slots 1 to
 * 10, mapBindings fills an 11-slot array from the inflated tree, and the private constructor casts
 * each slot into the matching parent field, with slot 0 as the root. Nothing is bound to data, so
 * the dirty flag only marks whether a pass is still due.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWinningCollectedBindingImpl extends ViewWinningCollectedBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero from the start, so hasPendingBindings is true until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_image, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.imageViewNormal, 3);
    sViewsWithIds.put(R.id.imageSmallView, 4);
    sViewsWithIds.put(R.id.textViewTitle, 5);
    sViewsWithIds.put(R.id.textViewContent, 6);
    sViewsWithIds.put(R.id.btnClose, 7);
    sViewsWithIds.put(R.id.lay_button, 8);
    sViewsWithIds.put(R.id.bt_cancel, 9);
    sViewsWithIds.put(R.id.bt_action, 10);
  }

  public ViewWinningCollectedBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ViewWinningCollectedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots and arguments differ in order: the first argument, btAction, is slot 10 (bt_action),
    // while toastContainer, the last, is slot 0, the root.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[10], (android.widget.Button) bindings[9], (android.widget.RelativeLayout) bindings[7], (com.pkmmte.view.CircularImageView) bindings[4], (com.quaretix.views.RoundImageAvatar) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[8], (android.widget.RelativeLayout) bindings[1], (com.quaretix.views.MidoTextView) bindings[6], (com.quaretix.views.MidoTextView) bindings[5], (android.widget.LinearLayout) bindings[0]
        );
    this.toastContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks the library to schedule a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      // There is nothing to apply, so clearing the flag is the whole pass.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
