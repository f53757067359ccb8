/*
 * Exposes the FrameLayout of an inflated layout as the final field layItem, set once after the
 * root and binding component go to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmpty2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layItem;

  protected ItemEmpty2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItem = layItem;
  }
}
