/*
 * Exposes four views of an inflated layout as final fields: two ImageViews, a plain View and a
 * MidoTextView. The constructor assigns each once, after passing the root, binding component and
 * local field count to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final MidoTextView tvTitle;

  protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgNext, View lineHorizontal, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgNext = imgNext;
    this.lineHorizontal = lineHorizontal;
    this.tvTitle = tvTitle;
  }
}
