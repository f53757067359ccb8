/*
 * Builds the concrete binding for the search list layout. It maps six slots, passes five to the
 * parent and keeps the root itself. With no variables or observable fields, binding reduces to one
 * dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogStateUsBindingImpl extends DialogStateUsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot index per view id; the private constructor relies on these exact numbers, for example
    // slot 3 cast to EditText and slot 4 to RecyclerView, with slot 0 the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_container, 1);
    sViewsWithIds.put(R.id.spaceTop, 2);
    sViewsWithIds.put(R.id.ed_search, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.spaceBottom, 5);
  }

  // views
  private final MidoPopupTransparent layoutRoot;

  /**
   * Every bit set at start, so a binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogStateUsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0 plus the five ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogStateUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[2]
        );
    this.layoutRoot = (com.quaretix.views.MidoPopupTransparent) bindings[0];
    // The root's tag is cleared after it is taken from slot 0.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Schedules the first rebind; until it runs, hasPendingBindings returns true.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int set) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flag is all the work there is.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is rejected and nothing is stored.
    return false;
  }
}
