package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public abstract class ItemOfferLoadMoreBinding extends ViewDataBinding {
   public static ItemOfferLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (ItemOfferLoadMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offer_load_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   protected ItemOfferLoadMoreBinding(Object component, View root, int localFieldCount) {
      super(component, root, localFieldCount);
   }
}
