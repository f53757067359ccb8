/*
 * Builds the search binding from an inflated view tree and runs its rebind cycle.
 * ViewDataBinding.mapBindings walks the tree into an array, with sViewsWithIds deciding the slot
 * of each view that has an id, and the constructor hands those slots to the abstract parent in its
 * parameter order. The layout declares no variables or observables, so a rebind only clears the
 * dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentFaqSearchBindingImpl extends FragmentFaqSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array: slots 1 to 14 come from here and slot 0
   * is kept for the root, which is why the array size passed below is 15.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.tv_top, 2);
    sViewsWithIds.put(R.id.line_separator, 3);
    sViewsWithIds.put(R.id.tv_bottom, 4);
    sViewsWithIds.put(R.id.lay_search, 5);
    sViewsWithIds.put(R.id.ed_search, 6);
    sViewsWithIds.put(R.id.img_search, 7);
    sViewsWithIds.put(R.id.frame_content, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.lay_empty, 11);
    sViewsWithIds.put(R.id.tv_empty_top, 12);
    sViewsWithIds.put(R.id.tv_empty_bottom, 13);
    sViewsWithIds.put(R.id.lay_keyboard, 14);
  }
  // views
  private final LinearLayout mboundView0;

  public FragmentFaqSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentFaqSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts pick slots by the id map, not in sequence: edSearch, the first parameter, comes
    // from slot 6 because R.id.ed_search maps to 6 above.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[6]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[14]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.quaretix.views.MidoTextView) bindings[4]
        , (com.quaretix.views.MidoTextView) bindings[13]
        , (com.quaretix.views.MidoTextView) bindings[12]
        , (com.quaretix.views.MidoTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones, so the flag ends at 1 and
    // a rebind is requested as soon as the binding exists.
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, since the layout declares no variables to set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
