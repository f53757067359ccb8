/*
 * Abstract binding for an intro rating item, holding its single ImageView as the final field
 * imgItem, assigned once by the subclass constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIntroRatingBinding extends ViewDataBinding {
  public final ImageView imgItem;

  protected ItemIntroRatingBinding(Object component, View root, int localFieldCount
        , ImageView imgItem) {
    super(component, root, localFieldCount);
    this.imgItem = imgItem;
  }
}
