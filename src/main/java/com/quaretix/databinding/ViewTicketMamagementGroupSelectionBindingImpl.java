/*
 * Finds the layout's views and hands them to ViewTicketMamagementGroupSelectionBinding, then runs
 * a dirty-flag cycle with nothing to bind. The public constructor has mapBindings fill an array
 * using sViewsWithIds, and the private one casts each slot to its field. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package com.quaretix.databinding;

import android.view.View;

public class ViewTicketMamagementGroupSelectionBindingImpl extends ViewTicketMamagementGroupSelectionBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, 1 through 7; slot 0 holds the root view,
   * which is why mapBindings below is asked for 8 slots.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.quaretix.R.id.lay_background, 1);
    sViewsWithIds.put(com.quaretix.R.id.img_background, 2);
    sViewsWithIds.put(com.quaretix.R.id.lay_logo_group, 3);
    sViewsWithIds.put(com.quaretix.R.id.img_logo_group, 4);
    sViewsWithIds.put(com.quaretix.R.id.groupTriangleView, 5);
    sViewsWithIds.put(com.quaretix.R.id.lay_list_container, 6);
    sViewsWithIds.put(com.quaretix.R.id.recycler_view, 7);
  }
  private final android.widget.RelativeLayout mboundView0;

  public ViewTicketMamagementGroupSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewTicketMamagementGroupSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero is the local field count, since no observable fields are tracked; slots are
    // reordered to the superclass parameter order, so groupTriangleView comes from slot 5 and
    // imgBackground from slot 2.
    super(bindingComponent, root, 0
        , (com.quaretix.views.TriangleView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The initializer gives -1, then the constructor's invalidateAll sets it to 1; both are nonzero,
   * so hasPendingBindings reports true until executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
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
    return false;
  }
}
