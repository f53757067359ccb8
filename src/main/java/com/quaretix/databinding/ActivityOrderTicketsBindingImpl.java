/*
 * Locates a four-slot set of views, gives three of them to ActivityOrderTicketsBinding and keeps
 * the fourth privately. Slot 0 is the root FrameLayout, exposed as layContainer; slot 1 is a
 * LinearLayout with no id entry, kept as mboundView1; slots 2 and 3 come from the id table. The
 * dirty flag cycle is the same as in the other bindings, and nothing is bound from data.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityOrderTicketsBindingImpl extends ActivityOrderTicketsBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;
   /**
    * The view from slot 1, which the base class does not expose.
    */
   private final LinearLayout mboundView1;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      // Numbering starts at 2 because slots 0 and 1 are placed without id entries.
      sparseIntArray.put(R.id.frame_container, 2);
      sViewsWithIds.put(R.id.layTop, 3);
   }

   public ActivityOrderTicketsBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Four slots, indices 0 to 3.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ActivityOrderTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[2], (FrameLayout)bindings[0], (LinearLayout)bindings[3]);
      // The root's tag is cleared here, and mboundView1's tag just below; these are the two views
      // placed without ids.
      this.layContainer.setTag(null);
      this.mboundView1 = (LinearLayout)bindings[1];
      this.mboundView1.setTag(null);
      this.setRootTag(root);
      // Schedules the first rebind, which moves the flag from 1 to 0.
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
         // Only clears the flag.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
