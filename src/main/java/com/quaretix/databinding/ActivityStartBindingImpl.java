/*
 * Locates a four-slot set of views and casts them into ActivityStartBinding's fields, with the
 * root FrameLayout in slot 0 serving as layoutContainer. tv_title, progressBar and guide_line fill
 * slots 1 to 3 through the id table. The dirty flag starts with all bits set, is set to 1 by
 * invalidateAll and is cleared by executeBindings; no variables are accepted.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ActivityStartBindingImpl extends ActivityStartBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      // Slot 0 is the root, so ids begin at 1.
      sparseIntArray.put(R.id.tv_title, 1);
      sViewsWithIds.put(R.id.progressBar, 2);
      sViewsWithIds.put(R.id.guide_line, 3);
   }

   public ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 4 is the highest index (3, guide_line) plus one.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slots are read out of order to match the constructor: slot 3 comes first as guideLine,
      // then slot 0 as layoutContainer.
      super(bindingComponent, root, 0, (Guideline)bindings[3], (FrameLayout)bindings[0], (ProgressBar)bindings[2], (MidoTextView)bindings[1]);
      // Only the root's tag is cleared here.
      this.layoutContainer.setTag(null);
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
         // Only resets the flag; no view is updated.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
