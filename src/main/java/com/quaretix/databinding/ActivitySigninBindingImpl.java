/*
 * Locates a four-slot set of views and passes slots 1 to 3 to ActivitySigninBinding, keeping the
 * root FrameLayout from slot 0 privately as mboundView0. The id table supplies slots 1 to 3.
 * Construction ends with invalidateAll, after which the dirty flag cycles between 1 and 0 with
 * nothing bound from data.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.IntroduceMidoLottoView;

public class ActivitySigninBindingImpl extends ActivitySigninBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;
   /**
    * The root view; the base class has no field for it.
    */
   private final FrameLayout mboundView0;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      // Slot 0 is left for the root, so ids start at 1.
      sparseIntArray.put(R.id.frame_container, 1);
      sViewsWithIds.put(R.id.introduce_view, 2);
      sViewsWithIds.put(R.id.pb_loading, 3);
   }

   public ActivitySigninBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Four slots: the root plus three id entries.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ActivitySigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[1], (IntroduceMidoLottoView)bindings[2], (ProgressBar)bindings[3]);
      this.mboundView0 = (FrameLayout)bindings[0];
      // Clears the tag that placed the root in slot 0.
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
         // Only clears the flag, after which hasPendingBindings returns false.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
