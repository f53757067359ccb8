/*
 * Keeps final references to two ImageViews and one MidoTextView of an inflated layout, so callers
 * reach them as fields instead of by id lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemContactDetailRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MidoTextView tvContent;

  /**
   * The root and binding component go to ViewDataBinding first; each view is then stored once and
   * never reassigned.
   */
  protected ItemContactDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgIcon, MidoTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
  }
}
