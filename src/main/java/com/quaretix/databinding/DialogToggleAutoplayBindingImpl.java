/*
 * Fills the autoplay-toggle dialog binding from an 8-slot array. Slot 0 is the
 * MidoPopupTransparent root, and slots 1 to 7 are views reached by id. It has no includes,
 * variables or observed values, so executeBindings only clears the single dirty flag set by
 * invalidateAll.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;

public class DialogToggleAutoplayBindingImpl extends DialogToggleAutoplayBinding {

   /**
    * Null because this layout includes no other layouts.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   /**
    * The root view. It is not exposed as a public field, but its binding tag is cleared in the
    * constructor.
    */
   private final MidoPopupTransparent mboundView0;

   public DialogToggleAutoplayBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private DialogToggleAutoplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            ,(MidoButton) bindings[7]
            ,(ImageView) bindings[5]
            ,(FrameLayout) bindings[1]
            ,(MidoTextView) bindings[3]
            ,(MidoTextView) bindings[6]
            ,(MidoTextView) bindings[2]
            ,(SubCalendarView) bindings[4]
      );
      // The value -1 marks the binding dirty until the constructor's invalidateAll replaces it
      // with 1.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (MidoPopupTransparent) bindings[0];
      this.mboundView0.setTag(null);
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
      sViewsWithIds.put(R.id.lay_container, 1);
      sViewsWithIds.put(R.id.tv_title, 2);
      sViewsWithIds.put(R.id.tv_description, 3);
      sViewsWithIds.put(R.id.view_calendar, 4);
      sViewsWithIds.put(R.id.img_icon, 5);
      sViewsWithIds.put(R.id.tv_funds_wallet, 6);
      sViewsWithIds.put(R.id.bt_primary, 7);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
