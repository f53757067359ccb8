/*
 * Keeps typed references to an ImageView, a LinearLayout and a MidoTextView of an inflated layout.
 * The constructor stores each once, after the root and binding component go to ViewDataBinding, so
 * callers need no id lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemFavoriteButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final MidoTextView tvTitle;

  protected ItemFavoriteButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAdd, LinearLayout layItem, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.layItem = layItem;
    this.tvTitle = tvTitle;
  }
}
