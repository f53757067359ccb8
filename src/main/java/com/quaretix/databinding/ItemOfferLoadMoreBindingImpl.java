/*
 * Binding for a layout whose only bound view is a CardView root, with no variables. setVariable
 * rejects every id, and executeBindings only clears mDirtyFlags. invalidateAll sets bit 1 and
 * requests a rebind, so hasPendingBindings reports true until that pass runs.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemOfferLoadMoreBindingImpl extends ItemOfferLoadMoreBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   private final CardView mboundView0;

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   public ItemOfferLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
      // One slot is mapped, the CardView root at index 0.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ItemOfferLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (CardView)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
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
         // Bit 1 is the only flag this binding uses; it just marks a pending pass.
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
         // No view is updated; clearing the flags is what makes hasPendingBindings return false
         // afterwards.
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist, so every id, including 1, is reported as not consumed.
      return false;
   }
}
