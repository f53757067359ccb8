/*
 * Binds the order-cart layout without any expressions. It looks up the header, the list and the
 * empty layout by id, and keeps the root LinearLayout itself. With no variables or observed
 * fields, the rebind cycle only sets and clears a single dirty bit.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoLinearLayout;

public class FragmentOrderCartBindingImpl extends FragmentOrderCartBinding  {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Slots 1 to 3 are found by id; slot 0 is the root layout.
      sViewsWithIds.put(R.id.lay_header, 1);
      sViewsWithIds.put(R.id.recycler_view, 2);
      sViewsWithIds.put(R.id.lay_empty, 3);
   }

   private final LinearLayout rootLayout;
   private long mDirtyFlags;

   public FragmentOrderCartBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Four slots: the root plus the three child views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private FragmentOrderCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 means no observed fields; slot 3 goes first because the base constructor takes the
      // empty layout first.
      super(bindingComponent, root, 0, (LinearLayout) bindings[3], (MidoLinearLayout) bindings[1], (RecyclerView) bindings[2]);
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
         // A single bit is enough, since executeBindings has nothing to update per field.
         mDirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // There are no expressions, so a rebind only clears the pending bits.
         mDirtyFlags = 0;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every change, since nothing is observed.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Accepts no variable, so this returns false for any id.
      return false;
   }
}
