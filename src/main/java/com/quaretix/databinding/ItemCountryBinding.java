/*
 * Gives callers a typed final field for the one MidoTextView of an inflated layout, stored once
 * after the root goes to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final MidoTextView textView;

  protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
