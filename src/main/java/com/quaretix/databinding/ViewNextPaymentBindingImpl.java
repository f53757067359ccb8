/*
 * Binds a layout of five views, a root LinearLayout at slot 0 and four views found by ID, and
 * passes them to ViewNextPaymentBinding as typed fields. No variables or observed fields are
 * declared, so the rebind cycle of invalidateAll, requestRebind and executeBindings only sets and
 * clears a dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ViewNextPaymentBindingImpl extends ViewNextPaymentBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each layout ID to its slot in the array that mapBindings fills. Slot 0 is kept for the
    * root, so lay_total lands in bindings[1] and bt_next_payment in bindings[4].
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.lay_total, 1);
      sViewsWithIds.put(R.id.tv_total_price, 2);
      sViewsWithIds.put(R.id.lay_next_payment, 3);
      sViewsWithIds.put(R.id.bt_next_payment, 4);
   }

   /**
    * A value of -1 marks every bit dirty, so hasPendingBindings reports true until the first
    * executeBindings clears it to 0.
    */
   private long mDirtyFlags = -1L;

   public ViewNextPaymentBindingImpl(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
   }

   private ViewNextPaymentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (MidoButton) bindings[4], (LinearLayout) bindings[0], (FrameLayout) bindings[3], (LinearLayout) bindings[1], (MidoTextView) bindings[2]);
      // Clears the tag used to find this view during mapping, then stores the binding on the root
      // so it can be looked up from the view later.
      layContainer.setTag(null);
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
      // The super call passes 0 local fields, so nothing is observed and a change is never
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
