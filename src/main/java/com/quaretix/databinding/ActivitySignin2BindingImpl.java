/*
 * Locates a two-slot set of views, the root FrameLayout as layContainer and frame_container as
 * frameContainer, and accepts a SignInViewModel through setVariable or setViewModel. The model is
 * stored but is not read by executeBindings, which only clears the dirty flag. Unlike the other
 * bindings here, invalidateAll sets bit 1 rather than bit 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.signin.SignInViewModel;

public class ActivitySignin2BindingImpl extends ActivitySignin2Binding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;

   static {
      // View ids mapped to their index in the bindings array
      SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      sparseIntArray.put(R.id.frame_container, 1);
   }

   public ActivitySignin2BindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private ActivitySignin2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[1], (FrameLayout)bindings[0]);
      this.layContainer.setTag(null);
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
         // Sets bit 1 (value 2). hasPendingBindings only tests for nonzero, so it still reports a
         // pending rebind.
         this.mDirtyFlags = 2L;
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
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public void setViewModel(SignInViewModel viewModel) {
      // Stores the reference only: no dirty bit is set and no rebind is requested by this call.
      this.mViewModel = viewModel;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 1 is accepted. The cast throws ClassCastException if the value is not a
      // SignInViewModel, and a null value is stored as is.
      if (1 == variableId) {
         setViewModel((SignInViewModel) variable);
      } else {
         // Any other id leaves the model unchanged and returns false, telling the caller the
         // variable was not taken.
         variableSet = false;
      }
      return variableSet;
   }
}
