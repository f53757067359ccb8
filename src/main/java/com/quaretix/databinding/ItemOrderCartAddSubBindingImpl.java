/*
 * Maps the ten views of the order-cart add/sub row into the base type's fields and binds no data.
 * A static table links each layout view id to a slot in the bindings array that mapBindings fills,
 * and the constructor hands those slots to the superclass. invalidateAll and executeBindings only
 * set and clear bit 1 of mDirtyFlags, so a rebind pass changes no view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public class ItemOrderCartAddSubBindingImpl extends ItemOrderCartAddSubBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;

   static {
      sIncludes = null;
      // Each put maps a view id from R.id to its slot; for example, R.id.tv_add_sub goes to slot
      // 7, which the constructor casts to MidoTextView for tvAddSub.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.view_line_top, 1);
      sViewsWithIds.put(R.id.img_help, 2);
      sViewsWithIds.put(R.id.tv_title, 3);
      sViewsWithIds.put(R.id.view_line_middle, 4);
      sViewsWithIds.put(R.id.lay_content, 5);
      sViewsWithIds.put(R.id.img_calendar, 6);
      sViewsWithIds.put(R.id.tv_add_sub, 7);
      sViewsWithIds.put(R.id.img_next, 8);
      sViewsWithIds.put(R.id.line_bottom, 9);
   }

   public ItemOrderCartAddSubBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Ten slots are needed: slot 0 is the root and slots 1 to 9 come from the id table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private ItemOrderCartAddSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // For example, slot 6 (img_calendar) fills imgCalendar and slot 1 (view_line_top) fills
      // viewLineTop; changing the table without updating these casts would put views into the
      // wrong fields.
      super(bindingComponent, root, 0, (ImageView)bindings[6], (ImageView)bindings[2], (ImageView)bindings[8], (LinearLayout)bindings[5], (ConstraintLayout)bindings[0], (View)bindings[9], (MidoTextView)bindings[7], (MidoAutoResizeTextView)bindings[3], (View)bindings[4], (View)bindings[1]);
      this.mDirtyFlags = -1L;
      // Only the root is tagged in the layout, so it is the only view whose tag is cleared.
      this.layItem.setTag(null);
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
         // Bit 1 only marks that a pass is pending; no data depends on it.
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
         // Nothing is bound, so clearing the flags is the whole pass.
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist, so every id returns false.
      return false;
   }
}
