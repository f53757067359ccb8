/*
 * Base type for the offer card layout, exposing the two action buttons and the CardView container
 * and holding an ItemOfferViewModel. inflate passes the default DataBindingComponent to
 * inflateWithComponent, which inflates R.layout.item_offer and casts the result to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.offer.ItemOfferViewModel;
import com.quaretix.views.MidoButton;

public abstract class ItemOfferBinding extends ViewDataBinding {
   /**
    * The implementation passes binding slots 6, 7 and 0 here, in that order, so btAction1,
    * btAction2 and layContainer, the root, come from those slots.
    */
   protected ItemOfferBinding(Object bindingComponent, View root, int localFieldCount, MidoButton btAction1, MidoButton btAction2, CardView layContainer) {
      super(bindingComponent, root, localFieldCount);
      this.btAction1 = btAction1;
      this.btAction2 = btAction2;
      this.layContainer = layContainer;
   }

   @Deprecated
   public static ItemOfferBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // The cast depends on the binding created for item_offer being this type.
      return (ItemOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_offer, parent, attachToParent, bindingComponent);
   }

   public static ItemOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public final MidoButton btAction1;
   public final MidoButton btAction2;
   public final CardView layContainer;
   /**
    * Written by the implementation's setViewModel and read on every binding pass and click.
    */
   protected ItemOfferViewModel mViewModel;
}
