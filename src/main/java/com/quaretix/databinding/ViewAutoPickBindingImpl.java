/*
 * Creates the auto-pick binding. The static table numbers the title 1, the icon row 2, the number
 * view 3 and the quick-pick view 4, and mapBindings fills a five-slot array with the root frame at
 * 0. The private constructor then casts the children into the base fields while keeping the root
 * privately. Nothing is bound from data, so the dirty flag is set at the start and by
 * invalidateAll, and cleared by executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.autopick.TicketPickNumberView;
import com.quaretix.views.autopick.TicketQuickPickView;

public class ViewAutoPickBindingImpl extends ViewAutoPickBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.tv_title_question, 1);
    sViewsWithIds.put(R.id.layoutTicketsIcons, 2);
    sViewsWithIds.put(R.id.view_number_ticket, 3);
    sViewsWithIds.put(R.id.view_ticket_quick_pick, 4);
  }

  /**
   * The root frame is kept here because the base class exposes only the child views.
   */
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewAutoPickBindingImpl(DataBindingComponent bindingComponent, View root) {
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

  private ViewAutoPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, slot 2 is the icon row and slot 1 the title, the reverse of the parameter
    // order.
    super(bindingComponent, root, 0, (LinearLayout)bindings[2], (MidoTextView)bindings[1], (TicketPickNumberView)bindings[3], (TicketQuickPickView)bindings[4]);
    this.mboundView0 = (FrameLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
