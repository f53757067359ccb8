/*
 * Binds a FrameLayout root and two child views to ViewAvatarChatBinding by looking them up once
 * through mapBindings, then tracks only whether a rebind is pending. The dirty-flag word is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under the
 * instance lock, and no values are written into the views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewAvatarChatBindingImpl extends ViewAvatarChatBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so two ids
    // need an array of size 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_avatar_name, 1);
    sViewsWithIds.put(R.id.img_avatar, 2);
  }

  // views
  private final FrameLayout layRoot;

  public ViewAvatarChatBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewAvatarChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (com.quaretix.views.InitialsView) bindings[1]
        );
    // The root is not a base field here, so it is cast from slot 0 and held privately.
    this.layRoot = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.layRoot.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
