package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewAddedToCartBinding extends ViewDataBinding {
  protected ViewAddedToCartBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
