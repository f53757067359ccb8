/*
 * Fills the age-verification failure dialog binding from a 7-slot array. Slot 0 is the root
 * LinearLayout, and slots 1 to 6 are views reached by id. No includes, variables or observed
 * values exist, so a rebind only clears the single dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class DialogVerifyAgeFailBindingImpl extends DialogVerifyAgeFailBinding {

   /**
    * Null because this layout includes no other layouts.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Set to -1 in the constructor and then replaced with 1 by invalidateAll.
    */
   private long mDirtyFlags;

   public DialogVerifyAgeFailBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   /**
    * The order of arguments must follow the base constructor. For example, icLogoVerify comes from
    * slot 2, which sViewsWithIds assigns to R.id.icLogoVerify.
    */
   private DialogVerifyAgeFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            ,(ImageView) bindings[2]
            ,(ImageView) bindings[1]
            ,(LinearLayout) bindings[0]
            ,(MidoTextView) bindings[4]
            ,(MidoTextView) bindings[6]
            ,(MidoTextView) bindings[5]
            ,(MidoTextView) bindings[3]
      );
      this.mDirtyFlags = -1L;
      // Only the root had a binding tag to clear; the other views are reached by id.
      this.layContainer.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   static {
      sIncludes = null;
      sViewsWithIds.put(R.id.imgBack, 1);
      sViewsWithIds.put(R.id.icLogoVerify, 2);
      sViewsWithIds.put(R.id.tvTitle, 3);
      sViewsWithIds.put(R.id.tvDescription, 4);
      sViewsWithIds.put(R.id.tvSupport, 5);
      sViewsWithIds.put(R.id.tvError, 6);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
