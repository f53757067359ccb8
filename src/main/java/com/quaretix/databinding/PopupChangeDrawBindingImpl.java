/*
 * Builds the popup binding from an inflated root. A static table gives each view id a slot,
 * mapBindings fills a five-slot array from the hierarchy, and the private constructor casts the
 * slots into the base fields. The layout has no variables or observed fields, so the only binding
 * state is a dirty flag: it starts set, invalidateAll sets it, and executeBindings clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;

public class PopupChangeDrawBindingImpl extends PopupChangeDrawBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is kept for the root view, so the ids take slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.space_top, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.space_bottom, 4);
  }

  /**
   * -1 sets every bit, so a new instance reports pending bindings until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public PopupChangeDrawBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 5 is the root slot plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    return false;
  }

  private PopupChangeDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by table number, not parameter order: 1 is the container, 0 the root, 3 the
    // list, 4 the bottom spacer and 2 the top spacer.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (FrameLayout)bindings[0], (RecyclerView)bindings[3], (Space)bindings[4], (Space)bindings[2]);
    this.layRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests its first rebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
