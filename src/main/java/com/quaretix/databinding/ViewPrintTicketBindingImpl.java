/*
 * Resolves the print-ticket layout into ViewPrintTicketBinding. mapBindings returns a 7-slot array
 * holding the root at slot 0, which is kept in the private layRoot, and six views found by ID.
 * Nothing is bound to data, so the constructor's invalidateAll only schedules a pass whose
 * executeBindings clears the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ViewPrintTicketBindingImpl extends ViewPrintTicketBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * bt_back takes slot 1 and img_qr_code slot 6. The super call reorders them to match the base
    * parameters, so imgQrCode is read from bindings[6] even though it is the fourth argument.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.bt_back, 1);
      sViewsWithIds.put(R.id.bt_save, 2);
      sViewsWithIds.put(R.id.lay_container, 3);
      sViewsWithIds.put(R.id.img_game, 4);
      sViewsWithIds.put(R.id.tv_title, 5);
      sViewsWithIds.put(R.id.img_qr_code, 6);
   }

   private final LinearLayout layRoot;
   /**
    * A value of -1 sets all bits, so hasPendingBindings is true from construction until
    * executeBindings resets the flag to 0.
    */
   private long mDirtyFlags = -1L;

   public ViewPrintTicketBindingImpl(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
   }

   private ViewPrintTicketBindingImpl(DataBindingComponent component,
                                      View view,
                                      Object[] bindings) {
      super(component, view, 0,
              (ImageView) bindings[1],
              (MidoButton) bindings[2],
              (ImageView) bindings[4],
              (ImageView) bindings[6],
              (LinearLayout) bindings[3],
              (MidoTextView) bindings[5]);

      this.layRoot = (LinearLayout) bindings[0];
      // Clears the root's mapping tag; setRootTag then attaches this binding to the root view.
      this.layRoot.setTag(null);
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
      return false;
   }
}
