/*
 * Binds a PickViewModel to a number cell made of a FrameLayout root and one MidoTextView, whose
 * text, selected state, background and text colors follow the view model and whose clicks call
 * clickItem. The shared state is mDirtyFlags, guarded by synchronizing on the binding.
 * setViewModel and invalidateAll set bits in it and request a rebind. executeBindings then takes
 * and clears the bits and pushes values to the text view. Bit 1 marks a new view model; bit 2
 * marks a full rebind that also attaches the click listener.
 */
package com.quaretix.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.picknumber.PickViewModel;
import com.quaretix.views.MidoTextView;

public class ItemNumberPickBindingImpl extends ItemNumberPickBinding implements OnClickListener.ClickListener {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final FrameLayout mboundView0;
   private final View.OnClickListener mClickCallback;
   private long mDirtyFlags;

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   public ItemNumberPickBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks root and fills 2 slots: index 0 is the root FrameLayout and index 1 is
      // the number text view handed to the superclass as tvNumber.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private ItemNumberPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (MidoTextView)bindings[1]);
      // The -1 is replaced by invalidateAll at the end of the constructor, which leaves only the
      // full-rebind bit 2 set.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.tvNumber.setTag(null);
      this.setRootTag(root);
      // The id 1 given here is the sourceId that handleClick receives; handleClick ignores it
      // because only one view is clickable.
      this.mClickCallback = new OnClickListener(this, 1);
      // This must run after mClickCallback is assigned, because the first executeBindings uses bit
      // 2 to attach that callback.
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
         // This assigns instead of ORing, so a pending bit 1 is dropped; view-model values are
         // still refreshed because executeBindings tests the mask 3, which includes bit 2.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Id 1 is the viewModel variable, and any other id returns false to show it was not
      // consumed; an object that is not a PickViewModel makes the cast throw ClassCastException.
      if (1 == variableId) {
         this.setViewModel((PickViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void handleClick(int sourceId, View view) {
      // The field is read once into a local so the null check and the call use the same reference;
      // with no view model a click does nothing.
      PickViewModel viewModel = this.mViewModel;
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
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field count is 0, so no observable field is registered and no field change
      // triggers a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The flags are copied and cleared under the lock, so a setViewModel that arrives during
      // binding sets its bit again for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PickViewModel viewModel = this.mViewModel;
      // bit 1: view model changed, bit 2: full rebind
      long viewModelFlags = dirtyFlags & 3L;
      boolean special = false;
      boolean selected = false;
      ColorStateList textColors = null;
      String numberText = null;
      Drawable background = null;
      // With a null view model, special stays false, so the regular drawable and colors are still
      // loaded while the text is null and selected is false.
      if (viewModelFlags != 0L) {
         if (viewModel != null) {
            special = viewModel.isSpecialType();
            selected = viewModel.isSelected();
            numberText = viewModel.getNumberText();
         }

         if (viewModelFlags != 0L) {
            if (special) {
               // These extra bits record which resource branch was taken; the checks below test
               // only masks 3 and 2.
               dirtyFlags |= 8L | 32L;
            } else {
               dirtyFlags |= 4L | 16L;
            }
         }

         // For example, isSpecialType() true picks selector_number_pick_special and
         // selector_text_number_pick_special, and false picks the regular pair.
         background = AppCompatResources.getDrawable(this.tvNumber.getContext(),
               special ? R.drawable.selector_number_pick_special : R.drawable.selector_number_pick_regular);
         textColors = AppCompatResources.getColorStateList(this.tvNumber.getContext(),
               special ? R.color.selector_text_number_pick_special : R.color.selector_text_number_pick_regular);
      }

      // This block runs for bit 1 or bit 2, for example dirtyFlags 1 after setViewModel or 2 after
      // invalidateAll.
      if ((3L & dirtyFlags) != 0L) {
         this.tvNumber.setTextColor(textColors);
         TextViewBindingAdapter.setText(this.tvNumber, numberText);
         ViewBindingAdapter.setBackground(this.tvNumber, background);
         this.tvNumber.setSelected(selected);
      }

      if ((dirtyFlags & 2L) != 0L) {
         this.tvNumber.setOnClickListener(this.mClickCallback);
      }

   }

   public void setViewModel(PickViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // The OR keeps a pending bit 2, so a model set before the first binding still gets the
         // listener attached.
         this.mDirtyFlags |= 1L;
      }

      // Observers of variable 1 are notified first, and then requestRebind schedules
      // executeBindings.
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }
}
