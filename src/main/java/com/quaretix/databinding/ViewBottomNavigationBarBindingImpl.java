/*
 * Builds a ViewBottomNavigationBarBinding by resolving 23 child views plus the root in one
 * mapBindings pass and casting each array slot to the field type that the base constructor
 * expects. After construction it only tracks, through one dirty-flag word, whether a rebind is
 * pending. executeBindings clears that word without writing to any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewBottomNavigationBarBindingImpl extends ViewBottomNavigationBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the tab order game, group, ticket, offer, feed. Each tab takes its
    // RelativeLayout, ImageView and MidoTextView, and every tab except game also takes a View and
    // a badge. The 23 ids plus the root at slot 0 give the 24 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_tab_game, 1);
    sViewsWithIds.put(R.id.img_tab_game, 2);
    sViewsWithIds.put(R.id.tv_tab_game, 3);
    sViewsWithIds.put(R.id.lay_tab_group, 4);
    sViewsWithIds.put(R.id.img_tab_group, 5);
    sViewsWithIds.put(R.id.tv_tab_group, 6);
    sViewsWithIds.put(R.id.view_group, 7);
    sViewsWithIds.put(R.id.tv_group_badge, 8);
    sViewsWithIds.put(R.id.lay_tab_ticket, 9);
    sViewsWithIds.put(R.id.img_tab_ticket, 10);
    sViewsWithIds.put(R.id.tv_tab_ticket, 11);
    sViewsWithIds.put(R.id.view_group2, 12);
    sViewsWithIds.put(R.id.tv_ticket_badge, 13);
    sViewsWithIds.put(R.id.lay_tab_offer, 14);
    sViewsWithIds.put(R.id.img_tab_offer, 15);
    sViewsWithIds.put(R.id.tv_tab_offer, 16);
    sViewsWithIds.put(R.id.view_offer, 17);
    sViewsWithIds.put(R.id.tv_offer_badge, 18);
    sViewsWithIds.put(R.id.lay_tab_feed, 19);
    sViewsWithIds.put(R.id.img_tab_feed, 20);
    sViewsWithIds.put(R.id.tv_tab_feed, 21);
    sViewsWithIds.put(R.id.view_group3, 22);
    sViewsWithIds.put(R.id.tv_feed_badge, 23);
  }

  public ViewBottomNavigationBarBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ViewBottomNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order: imgTabFeed comes
    // first but reads slot 20, and layTabContainer, sixth, reads slot 0. Reordering either list
    // without the other sends views to the wrong fields or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[9]
        , (com.quaretix.views.MidoTextView) bindings[23]
        , (com.quaretix.views.MidoTextView) bindings[8]
        , (com.quaretix.views.MidoTextView) bindings[18]
        , (com.quaretix.views.MidoTextView) bindings[21]
        , (com.quaretix.views.MidoTextView) bindings[3]
        , (com.quaretix.views.MidoTextView) bindings[6]
        , (com.quaretix.views.MidoTextView) bindings[16]
        , (com.quaretix.views.MidoTextView) bindings[11]
        , (com.quaretix.views.MidoTextView) bindings[13]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[17]
        );
    // Clears the tag that mapBindings used to find the root, reached through the base field
    // layTabContainer.
    this.layTabContainer.setTag(null);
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
