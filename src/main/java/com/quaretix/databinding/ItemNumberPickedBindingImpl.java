/*
 * Binds a PickedViewModel to a LinearLayout root holding one MidoTextView: the view model supplies
 * the text, the picked state shown as selected and a special flag choosing the background, and a
 * click calls clickItem. Pending work is tracked in mDirtyFlags under a lock on the binding.
 * setViewModel sets bit 1 and invalidateAll sets bit 2, and both request a rebind. executeBindings
 * consumes the bits, applies the values and, on bit 2, attaches the click listener. Unlike the
 * pick cell, this class never changes the text color.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.picknumber.PickedViewModel;
import com.quaretix.views.MidoTextView;

public class ItemNumberPickedBindingImpl extends ItemNumberPickedBinding implements OnClickListener.ClickListener {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final View.OnClickListener mClickCallback;
   private long mDirtyFlags;
   private final LinearLayout mboundView0;

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   public ItemNumberPickedBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Two slots are mapped: 0 is the root LinearLayout and 1 is the number text view.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private ItemNumberPickedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (MidoTextView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.tvNumber.setTag(null);
      this.setRootTag(root);
      // Callback id 1 comes back as sourceId in handleClick, where it is ignored.
      this.mClickCallback = new OnClickListener(this, 1);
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
         // Only bit 2 is left set, so the next executeBindings reapplies every value and attaches
         // the listener.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only id 1 is accepted; the cast throws if the object is not a PickedViewModel.
      if (1 == variableId) {
         this.setViewModel((PickedViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void handleClick(int sourceId, View view) {
      // With no view model set, a tap on the number is ignored.
      PickedViewModel viewModel = this.mViewModel;
      boolean hasViewModel;
      if (viewModel != null) {
         hasViewModel = true;
      } else {
         hasViewModel = false;
      }

      if (hasViewModel) {
         viewModel.clickItem();
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Taking a snapshot and clearing it lets later setViewModel calls queue a fresh pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PickedViewModel viewModel = this.mViewModel;
      // bit 1: view model changed, bit 2: full rebind
      long viewModelFlags = dirtyFlags & 3L;
      String numberText = null;
      boolean special = false;
      boolean selected = false;
      Drawable background = null;
      // A null view model leaves numberText null, selected false and special false, which gives
      // the regular background.
      if (viewModelFlags != 0L) {
         if (viewModel != null) {
            special = viewModel.isSpecialPosition();
            numberText = viewModel.getNumberText();
            selected = viewModel.isPicked();
         }

         if (viewModelFlags != 0L) {
            // Bit 8 or 4 notes the special or regular branch; nothing below tests those bits.
            dirtyFlags |= special ? 8L : 4L;
         }

         // For example, isSpecialPosition() true loads selector_number_picked_special, and false
         // loads selector_number_picked_regular.
         background = AppCompatResources.getDrawable(this.tvNumber.getContext(),
               special ? R.drawable.selector_number_picked_special : R.drawable.selector_number_picked_regular);
      }

      // Text, background and selected state are refreshed together whenever the view model changed
      // or a full rebind was requested.
      if ((3L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.tvNumber, numberText);
         ViewBindingAdapter.setBackground(this.tvNumber, background);
         this.tvNumber.setSelected(selected);
      }

      // The listener object never changes, so it is set only on a full rebind.
      if ((dirtyFlags & 2L) != 0L) {
         this.tvNumber.setOnClickListener(this.mClickCallback);
      }
   }

   public void setViewModel(PickedViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // ORing preserves any pending bit 2 from invalidateAll.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }
}
