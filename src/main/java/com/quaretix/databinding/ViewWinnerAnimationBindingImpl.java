/*
 * Concrete binding for the layout declared above. A static table gives four view IDs their slots
 * in an array that the library's mapBindings fills from the view tree, and the private constructor
 * casts those slots into the parent's fields. One dirty flag records pending work; since no data
 * is bound, a rebind pass only clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewWinnerAnimationBindingImpl extends ViewWinnerAnimationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts nonzero so the binding counts as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.bt_action, 3);
    sViewsWithIds.put(R.id.view_space, 4);
  }

  public ViewWinnerAnimationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 5 covers the four ID slots plus slot 0, the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewWinnerAnimationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.quaretix.views.MidoButton) bindings[3], (android.widget.FrameLayout) bindings[0], (com.quaretix.views.MidoTextView) bindings[2], (android.widget.VideoView) bindings[1], (android.view.View) bindings[4]
        );
    // Clears the root's layout tag, which mapBindings has already read.
    this.layContainer.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
