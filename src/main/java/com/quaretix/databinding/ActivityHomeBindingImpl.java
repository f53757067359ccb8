/*
 * Finds the views of an inflated layout and hands them to ActivityHomeBinding. A static table maps
 * view ids to slots of a 21-entry array; ViewDataBinding.mapBindings fills that array from the
 * view tree, and the private constructor casts each slot to its field type. After the views are
 * stored, a single dirty flag drives the rebind cycle: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set. No
 * variables or observed fields exist, so setVariable and onFieldChange always return false.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.BottomNavigationBarView;
import com.quaretix.views.BuyMoreView;
import com.quaretix.views.IncentiveGiveTicketView;
import com.quaretix.views.MainTopBarTitle;
import com.quaretix.views.MidoCheckoutButton;
import com.quaretix.views.MidoRelativeLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;
import com.quaretix.views.TicketReadyView;
import com.quaretix.views.ToolbarWallet;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
   /**
    * No included layouts are described, so null is what mapBindings receives for them.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * Starts with all 64 bits set, so a binding reports pending work even before the constructor's
    * invalidateAll narrows the flag to 1.
    */
   private long mDirtyFlags = -1L;
   /**
    * The root RelativeLayout from slot 0. The base class has no field for it, so it is kept here.
    */
   private final RelativeLayout mboundView0;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      // Indices start at 2 because slot 0 is the root and slot 1 (topBarContainer) has no id
      // entry; that view is placed by its view tag rather than by an id.
      sparseIntArray.put(R.id.imageButtonHomeMenu, 2);
      sViewsWithIds.put(R.id.layoutContainer, 3);
      sViewsWithIds.put(R.id.viewPager, 4);
      sViewsWithIds.put(R.id.view_gradient, 5);
      sViewsWithIds.put(R.id.top_bar_title, 6);
      sViewsWithIds.put(R.id.toolbar_wallet, 7);
      sViewsWithIds.put(R.id.lay_tab_navigation_bottom, 8);
      sViewsWithIds.put(R.id.imgNetworkStatus, 9);
      sViewsWithIds.put(R.id.lay_bulletin_cart, 10);
      sViewsWithIds.put(R.id.lay_bulletin_board, 11);
      sViewsWithIds.put(R.id.bulletinboard_return_button, 12);
      sViewsWithIds.put(R.id.textViewBulletinBoard, 13);
      sViewsWithIds.put(R.id.bt_checkout, 14);
      sViewsWithIds.put(R.id.layBottom, 15);
      sViewsWithIds.put(R.id.view_incentive, 16);
      sViewsWithIds.put(R.id.buyMoreBottom, 17);
      sViewsWithIds.put(R.id.view_buy_more, 18);
      sViewsWithIds.put(R.id.view_ticket_ready, 19);
      sViewsWithIds.put(R.id.layTop, 20);
   }

   public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 21 is the array length, one more than the highest index in the id table (20, layTop). A
      // smaller count would leave the later views out of the array.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
   }

   private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot is cast to the type of the matching constructor parameter. For example,
      // R.id.bt_checkout maps to 14, so bindings[14] becomes btCheckout. A view whose class does
      // not match its cast throws ClassCastException here.
      super(bindingComponent, root, 0, (MidoCheckoutButton)bindings[14], (ImageView)bindings[12], (FrameLayout)bindings[17], (View)bindings[2], (ImageView)bindings[9], (LinearLayout)bindings[15], (RelativeLayout)bindings[11], (LinearLayout)bindings[10], (BottomNavigationBarView)bindings[8], (LinearLayout)bindings[20], (RelativeLayout)bindings[3], (MidoTextView)bindings[13], (ToolbarWallet)bindings[7], (MidoRelativeLayout)bindings[1], (MainTopBarTitle)bindings[6], (BuyMoreView)bindings[18], (View)bindings[5], (IncentiveGiveTicketView)bindings[16], (MidoViewPager)bindings[4], (TicketReadyView)bindings[19]);
      this.mboundView0 = (RelativeLayout)bindings[0];
      // Clears the view tags that placed the root and topBarContainer in slots 0 and 1.
      this.mboundView0.setTag(null);
      this.topBarContainer.setTag(null);
      // Attaches this binding to the root view so it can be looked up from that view later.
      this.setRootTag(root);
      // Marks the binding dirty and schedules the first rebind; from here on the flag holds 1
      // instead of the initial all-bits value.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the initial -1.
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Only bit 0 is used. It is written under the same monitor that executeBindings holds
         // when it clears the flag.
         this.mDirtyFlags = 1L;
      }

      // Runs after the lock is released; the request eventually leads to executeBindings, which
      // resets the flag.
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The base was given a field count of 0 and no observables are registered, so no change is
      // ever consumed.
      return false;
   }

   @Override
   protected void executeBindings() {
      // Nothing is bound from data; the method only resets the flag, so hasPendingBindings returns
      // false until invalidateAll runs again.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are held, so every id is rejected and the value is ignored.
      return false;
   }
}
