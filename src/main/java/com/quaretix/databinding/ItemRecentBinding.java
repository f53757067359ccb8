/*
 * Holds a recent-item row's check icon, favorite icon and title as public final references, which
 * a subclass supplies once through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemRecentBinding extends ViewDataBinding {
  public final ImageView imgCheck;

  public final ImageView imgFavorite;

  public final MidoTextView tvTitle;

  protected ItemRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgFavorite, MidoTextView tvTitle) {
    // The superclass receives the component, the root and the observed-field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgFavorite = imgFavorite;
    this.tvTitle = tvTitle;
  }
}
