/*
 * Holds the four views of a phone-type row (check icon, item container, title and separator) as
 * public final references, set once by a subclass through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemPhoneTypeBinding extends ViewDataBinding {
  public final ImageView imgCheck;

  public final LinearLayout layItem;

  public final MidoTextView tvTitle;

  public final View viewSeparator;

  protected ItemPhoneTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, LinearLayout layItem, MidoTextView tvTitle, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.layItem = layItem;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }
}
