/*
 * Binds the order-ticket layout with id lookups alone: five child views and the root LinearLayout.
 * There are no variables and no observed data. So a rebind only sets one dirty bit and clears it,
 * and setVariable and onFieldChange always return false.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.GoToCartView;
import com.quaretix.views.MidoTextView;

public class FragmentOrderTicketBindingImpl extends FragmentOrderTicketBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Slots 1 to 5 are filled by these ids; slot 0 is the root.
      sViewsWithIds.put(R.id.layLetMePick, 1);
      sViewsWithIds.put(R.id.tvLetMePick, 2);
      sViewsWithIds.put(R.id.layRecFav, 3);
      sViewsWithIds.put(R.id.tvLetRecFav, 4);
      sViewsWithIds.put(R.id.view_cart, 5);
   }

   private final LinearLayout rootLayout;
   private long mDirtyFlags;

   public FragmentOrderTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Six slots: the root plus five views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private FragmentOrderTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1 and 3, the two layouts, are passed before the text views in slots 2 and 4,
      // matching the base constructor's parameter order.
      super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (MidoTextView) bindings[2], (MidoTextView) bindings[4], (GoToCartView) bindings[5]);
      mDirtyFlags = -1;
      this.rootLayout = (LinearLayout) bindings[0];
      // Clears the tag that mapBindings used to find the root.
      rootLayout.setTag(null);
      setRootTag(root);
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
         // The only bit used; executeBindings just clears it.
         mDirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // There are no expressions to apply, so clearing the flags is the whole bind.
         mDirtyFlags = 0;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so this never requests a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables; returns false for any id.
      return false;
   }
}
