/*
 * Creates the help-popup binding. The static table gives the container, the description and the
 * icon slots 1 to 3, mapBindings fills a four-slot array with the root at slot 0, and the private
 * constructor casts each slot into its base field. No variables or observed fields exist, so the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class PopupMegaPowerHelpBindingImpl extends PopupMegaPowerHelpBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.tv_description, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
  }

  /**
   * Every bit is set at the start, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public PopupMegaPowerHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
    // Returns false because no field is observed, so no change asks for a rebind.
    return false;
  }

  private PopupMegaPowerHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot numbers, not parameter order: the icon is 3, the container 1, the root
    // 0 and the text 2.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (ZDepthShadowLayout)bindings[1], (FrameLayout)bindings[0], (MidoTextView)bindings[2]);
    this.layRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
