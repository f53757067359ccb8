/*
 * Fills ViewBuyMoreBinding from a single mapBindings pass over the layout, with the FrameLayout
 * root at slot 0 and seven child views at slots 1 to 7. Beyond that it keeps only a pending-rebind
 * flag: the constructor sets it through invalidateAll, and executeBindings clears it without
 * writing to any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewBuyMoreBindingImpl extends ViewBuyMoreBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven ids plus the root slot give the size 8 passed to mapBindings. The slot numbers here
    // must match the indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_background, 1);
    sViewsWithIds.put(R.id.lay_image, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.lay_button, 5);
    sViewsWithIds.put(R.id.bt_secondary, 6);
    sViewsWithIds.put(R.id.bt_primary, 7);
  }

  public ViewBuyMoreBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewBuyMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[7]
        , (com.quaretix.views.MidoButton) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (com.quaretix.views.MidoPopupBackground) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.quaretix.views.MidoTextView) bindings[4]
        );
    // layContainer is the root taken from slot 0; clearing its tag removes the marker that
    // mapBindings relied on.
    this.layContainer.setTag(null);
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
