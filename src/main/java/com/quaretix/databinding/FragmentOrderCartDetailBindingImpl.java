/*
 * Binds the order-cart detail layout by view id only. It has no variables and no observed fields.
 * It finds eight child views and the root LinearLayout and hands them to the base class. Its
 * rebind cycle just sets one dirty bit and clears it again.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.HeaderOrderCartDetailView;
import com.quaretix.views.MidoTextView;

public class FragmentOrderCartDetailBindingImpl extends FragmentOrderCartDetailBinding  {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Each id gets a slot from 1 to 8; slot 0 stays the root.
      sViewsWithIds.put(R.id.tv_buying_for, 1);
      sViewsWithIds.put(R.id.tv_game, 2);
      sViewsWithIds.put(R.id.tv_quantity, 3);
      sViewsWithIds.put(R.id.tv_total, 4);
      sViewsWithIds.put(R.id.line_mega_power_option, 5);
      sViewsWithIds.put(R.id.tv_mega_power, 6);
      sViewsWithIds.put(R.id.view_header, 7);
      sViewsWithIds.put(R.id.recycler_view, 8);
   }

   private final LinearLayout rootLayout;
   private long mDirtyFlags;

   public FragmentOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Nine slots: the root plus eight views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private FragmentOrderCartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slot order differs from the parameter order: the divider in slot 5 and the list in
      // slot 8 come first, then the text views in slots 1, 2, 6, 3 and 4, then the header in slot
      // 7.
      super(bindingComponent, root, 0, (View) bindings[5], (RecyclerView) bindings[8], (MidoTextView) bindings[1], (MidoTextView) bindings[2], (MidoTextView) bindings[6], (MidoTextView) bindings[3], (MidoTextView) bindings[4], (HeaderOrderCartDetailView) bindings[7]);
      mDirtyFlags = -1;
      this.rootLayout = (LinearLayout) bindings[0];
      // Clears the tag that mapBindings used to find the root.
      rootLayout.setTag(null);
      setRootTag(root);
      // Replaces the -1 above with bit 0x1 and schedules a bind that only clears it.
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
         // One bit is enough, since no view depends on data.
         mDirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Nothing is bound; this only marks the binding as clean, so hasPendingBindings turns
         // false.
         mDirtyFlags = 0;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so no change ever asks for a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist here; false for any id.
      return false;
   }
}
