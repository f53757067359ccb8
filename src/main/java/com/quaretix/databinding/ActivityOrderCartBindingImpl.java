/*
 * Finds the nine views of an inflated layout and passes them to ActivityOrderCartBinding.
 * mapBindings fills a 9-slot array from the id table, with slot 0 as the root, and the private
 * constructor casts each slot in turn. The dirty flag follows the same cycle as in the other
 * bindings: invalidateAll sets bit 0 and requests a rebind, and executeBindings clears it. No
 * variables or observed fields are supported.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoCheckoutCartBottom;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public class ActivityOrderCartBindingImpl extends ActivityOrderCartBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * Starts with all bits set, so a pending rebind is reported until the first executeBindings.
    */
   private long mDirtyFlags = -1L;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      // Ids fill slots 1 to 8; slot 0 is the root, which doubles as layContainer.
      sparseIntArray.put(R.id.lay_toolbar, 1);
      sViewsWithIds.put(R.id.lay_toolbar_back, 2);
      sViewsWithIds.put(R.id.bt_toolbar_back, 3);
      sViewsWithIds.put(R.id.tv_toolbar_title, 4);
      sViewsWithIds.put(R.id.frame_container, 5);
      sViewsWithIds.put(R.id.lay_bottom, 6);
      sViewsWithIds.put(R.id.lay_swipe_to_delete, 7);
      sViewsWithIds.put(R.id.view_checkout, 8);
   }

   public ActivityOrderCartBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 9 is the highest index in the table (8, view_checkout) plus one.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private ActivityOrderCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root LinearLayout, becomes layContainer, so the root is reachable through a
      // public field and needs no private copy. As an example, bt_toolbar_back maps to 3, and
      // bindings[3] is the first view argument, btToolbarBack.
      super(bindingComponent, root, 0, (ImageButton)bindings[3], (FrameLayout)bindings[5], (LinearLayout)bindings[6], (LinearLayout)bindings[0], (LinearLayout)bindings[7], (MidoLinearLayout)bindings[1], (LinearLayout)bindings[2], (MidoTextView)bindings[4], (MidoCheckoutCartBottom)bindings[8]);
      // Clears the root's tag that placed it in slot 0.
      this.layContainer.setTag(null);
      this.setRootTag(root);
      // Starts the first rebind; until it runs, hasPendingBindings returns true.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Only resets the flag; no values are written to any view.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is refused.
      return false;
   }
}
