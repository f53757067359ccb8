/*
 * Resolves five CalendarDateItem views and a LinearLayout root with one mapBindings call, passes
 * the items to ViewCalendarDateBinding and keeps the root in a private field. It then tracks only
 * a pending-rebind flag that invalidateAll sets and executeBindings clears. This class passes no
 * data to the date items.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewCalendarDateBindingImpl extends ViewCalendarDateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each item_calendar id maps to the slot that matches its number, so item 3 lands in slot 3;
    // with the root in slot 0, the array needs 6 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_calendar_1, 1);
    sViewsWithIds.put(R.id.item_calendar_2, 2);
    sViewsWithIds.put(R.id.item_calendar_3, 3);
    sViewsWithIds.put(R.id.item_calendar_4, 4);
    sViewsWithIds.put(R.id.item_calendar_5, 5);
  }

  // views
  private final LinearLayout layRoot;

  public ViewCalendarDateBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewCalendarDateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.calendar.CalendarDateItem) bindings[1]
        , (com.quaretix.views.calendar.CalendarDateItem) bindings[2]
        , (com.quaretix.views.calendar.CalendarDateItem) bindings[3]
        , (com.quaretix.views.calendar.CalendarDateItem) bindings[4]
        , (com.quaretix.views.calendar.CalendarDateItem) bindings[5]
        );
    // The root is not a base field here, so it is cast from slot 0 and held locally before its tag
    // is cleared.
    this.layRoot = (LinearLayout) bindings[0];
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
    // Resets the flag word, so hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
