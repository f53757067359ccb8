/*
 * Maps the quick-pick API layout into ViewQuickPickApiBinding using a 9-slot array from
 * mapBindings. The root LinearLayout sits at slot 0 and the four frame and button pairs at slots 1
 * to 8, with frames on odd slots and buttons on even ones. With no variables or observed fields,
 * the rebind cycle only toggles mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.BuyingForView;

public class ViewQuickPickApiBindingImpl extends ViewQuickPickApiBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Each frame is put just before its button, so frame n lands in slot 2n - 1 and button n in
    * slot 2n. For n = 3, that puts lay_button_3 at 5 and button_3 at 6.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.lay_button_1, 1);
      sViewsWithIds.put(R.id.button_1, 2);
      sViewsWithIds.put(R.id.lay_button_2, 3);
      sViewsWithIds.put(R.id.button_2, 4);
      sViewsWithIds.put(R.id.lay_button_3, 5);
      sViewsWithIds.put(R.id.button_3, 6);
      sViewsWithIds.put(R.id.lay_button_4, 7);
      sViewsWithIds.put(R.id.button_4, 8);
   }

   private long mDirtyFlags = -1L;

   public ViewQuickPickApiBindingImpl(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
   }

   private ViewQuickPickApiBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The super call lists the buttons first (slots 2, 4, 6, 8), then the frames (1, 3, 5, 7),
      // then the root from slot 0 as layQuickPickApi.
      super(component, view, 0,
              (BuyingForView) bindings[2],
              (BuyingForView) bindings[4],
              (BuyingForView) bindings[6],
              (BuyingForView) bindings[8],
              (FrameLayout) bindings[1],
              (FrameLayout) bindings[3],
              (FrameLayout) bindings[5],
              (FrameLayout) bindings[7],
              (LinearLayout) bindings[0]);

      // Clears the root's mapping tag before the binding is stored on it and the first rebind is
      // queued.
      layQuickPickApi.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int state) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are declared, so no id is ever accepted.
      return false;
   }
}
