/*
 * Fills ViewMainTopBarTitleBinding from one mapBindings pass. The FrameLayout root lands in slot 0
 * and becomes layContainer, while tv_title, lay_button, img_icon and tv_title_button take slots 1
 * to 4. After tagging the root, the constructor marks the binding dirty; because there are no
 * variables, the later executeBindings call only resets the flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public class ViewMainTopBarTitleBindingImpl extends ViewMainTopBarTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.lay_button, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
    sViewsWithIds.put(R.id.tv_title_button, 4);
  }

  public ViewMainTopBarTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are five slots, one for the root plus one per id in sViewsWithIds. Adding an id needs
    // both a new map entry and a larger size here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewMainTopBarTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (FrameLayout) bindings[0]
        , (MidoTextView) bindings[1]
        , (MidoAutoResizeTextView) bindings[4]
        );
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = -1;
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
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
    // Every variable id is rejected with false, since the layout declares none.
    return false;
  }
}
