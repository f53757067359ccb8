/*
 * Builds the FAQ binding from an inflated view tree. mapBindings fills five slots from the id
 * table, and the private constructor casts them into the superclass fields, with the root in slot
 * 0 becoming layRoot. A first rebind is then requested, though executeBindings only clears
 * mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityFaqBindingImpl extends ActivityFaqBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 4 and the root takes slot 0, which is why mapBindings gets 5. Example:
   * R.id.img_close maps to 4, so bindings[4] becomes imgClose.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.frame_container, 2);
    sViewsWithIds.put(R.id.lay_back, 3);
    sViewsWithIds.put(R.id.img_close, 4);
  }

  private long mDirtyFlags = -1L;

  public ActivityFaqBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityFaqBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2],
        (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[3],
        (com.quaretix.views.MidoFrameLayout) bindings[1],
        (android.widget.FrameLayout) bindings[0]);
    this.layRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True whenever mDirtyFlags is nonzero. That holds from its -1 start, and again after each
      // invalidateAll, until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
