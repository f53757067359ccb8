/*
 * Binds the number-picking layout by id only. It maps twelve child views and the root FrameLayout
 * into a thirteen-slot array and hands the children to the base class in that class's parameter
 * order. No variables or LiveData are bound. So invalidateAll and executeBindings only set and
 * clear one dirty bit, and setVariable and onFieldChange always return false.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.views.AddedToCartView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoButtonLinearLayout;
import com.quaretix.views.MidoTextView;

public class FragmentPickNumbersBindingImpl extends FragmentPickNumbersBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Ids take slots 1 to 12 in layout order; slot 0 is left for the root.
      sViewsWithIds.put(R.id.rvPickedNumber, 1);
      sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
      sViewsWithIds.put(R.id.rvNumbers, 3);
      sViewsWithIds.put(R.id.layAddToCart, 4);
      sViewsWithIds.put(R.id.lay_buy_go_to, 5);
      sViewsWithIds.put(R.id.lay_total, 6);
      sViewsWithIds.put(R.id.tv_total_price, 7);
      sViewsWithIds.put(R.id.bt_buy_another_ticket, 8);
      sViewsWithIds.put(R.id.lay_button_go_to_cart, 9);
      sViewsWithIds.put(R.id.tv_number_ticket, 10);
      sViewsWithIds.put(R.id.btAddToCart, 11);
      sViewsWithIds.put(R.id.view_added_to_cart, 12);
   }

   private final FrameLayout rootLayout;
   private long mDirtyFlags;

   public FragmentPickNumbersBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Thirteen slots: the root plus twelve views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   private FragmentPickNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow the base class's alphabetical parameter order, not slot order. For
      // example, btAddToCart comes from slot 11 and goes first, btBuyAnotherTicket from slot 8
      // goes second, and viewAddedToCart from slot 12 goes last.
      super(bindingComponent, root, 0, (MidoButton) bindings[11], (MidoButton) bindings[8], (FrameLayout) bindings[4], (MidoButtonLinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (RecyclerView) bindings[3], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2], (MidoTextView) bindings[10], (MidoTextView) bindings[7], (AddedToCartView) bindings[12]);
      mDirtyFlags = -1;
      // The root is a FrameLayout here, unlike the LinearLayout roots of the other bindings in
      // this package.
      this.rootLayout = (FrameLayout) bindings[0];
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
         // One bit marks a pending bind; no per-field bits exist.
         mDirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // No view depends on data, so this only clears the pending bits.
         mDirtyFlags = 0;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed; this always returns false.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are accepted; this returns false for any id.
      return false;
   }
}
