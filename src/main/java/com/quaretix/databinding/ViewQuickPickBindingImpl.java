/*
 * Builds ViewQuickPickBinding from its layout. mapBindings fills a 5-slot array with the root
 * LinearLayout at slot 0 and the four buttons at slots 1 to 4, and the constructor casts these
 * into the base fields. No data is bound, so executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewQuickPickBindingImpl extends ViewQuickPickBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slots rise with the button's amount: plus one is 1, plus two is 2, plus five is 3 and plus
    * ten is 4.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.bt_number_plus_one, 1);
      sViewsWithIds.put(R.id.bt_number_plus_two, 2);
      sViewsWithIds.put(R.id.bt_number_plus_five, 3);
      sViewsWithIds.put(R.id.bt_number_plus_ten, 4);
   }

   private long mDirtyFlags = -1L;

   public ViewQuickPickBindingImpl(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
   }

   private ViewQuickPickBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Arguments are reordered to match the base parameters: btNumberPlusFive is read from slot
      // 3, btNumberPlusTen from slot 4, and layQuickPick from slot 0.
      super(component, view, 0,
              (Button) bindings[3],
              (Button) bindings[1],
              (Button) bindings[4],
              (Button) bindings[2],
              (LinearLayout) bindings[0]);

      layQuickPick.setTag(null);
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
      // The super call passes 0 local fields, so there is nothing to observe and no change is
      // reported.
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
      return false;
   }
}
