/*
 * Base type for the picked-number item layout. It exposes the single MidoTextView as tvNumber and
 * holds a PickedViewModel for the implementation to read. inflate passes the default
 * DataBindingComponent to inflateWithComponent, which inflates R.layout.item_number_picked and
 * casts the result to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.picknumber.PickedViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemNumberPickedBinding extends ViewDataBinding {
   protected ItemNumberPickedBinding(Object bindingComponent, View root, int localFieldCount, MidoTextView tvNumber) {
      super(bindingComponent, root, localFieldCount);
      this.tvNumber = tvNumber;
   }

   @Deprecated
   public static ItemNumberPickedBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // The cast succeeds only when the binding created for item_number_picked is of this type.
      return (ItemNumberPickedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_number_picked, parent, attachToParent, bindingComponent);
   }

   public static ItemNumberPickedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Set through the implementation's setViewModel and read by its executeBindings and
    * handleClick.
    */
   protected PickedViewModel mViewModel;
   public final MidoTextView tvNumber;
}
