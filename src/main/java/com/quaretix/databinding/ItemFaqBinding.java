/*
 * Keeps typed references to an ImageView, a LinearLayout and a MidoTextView of an inflated layout
 * so callers use fields rather than id lookups. The constructor assigns each once after giving the
 * root and binding component to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemFaqBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final MidoTextView tvDescription;

  protected ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout layItem, MidoTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layItem = layItem;
    this.tvDescription = tvDescription;
  }
}
