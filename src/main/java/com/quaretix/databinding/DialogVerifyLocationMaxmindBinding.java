/*
 * Holds final references to a layout's views: a MidoButton, an ImageView, a LinearLayout and five
 * MidoTextViews. A subclass fills them once at construction so callers use fields instead of view
 * lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogVerifyLocationMaxmindBinding extends ViewDataBinding {
  public final MidoButton btAction;

  public final ImageView imgBack;

  /**
   * Not the root: DialogVerifyLocationMaxmindBindingImpl takes it from slot 1 and keeps the root
   * in its own private field.
   */
  public final LinearLayout layContainer;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvText3;

  public final MidoTextView tvText4;

  public final MidoTextView tvText5;

  /**
   * Arguments are stored unchanged; the subclass passes 0 for _localFieldCount.
   */
  protected DialogVerifyLocationMaxmindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, ImageView imgBack, LinearLayout layContainer,
      MidoTextView tvText1, MidoTextView tvText2, MidoTextView tvText3, MidoTextView tvText4,
      MidoTextView tvText5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.imgBack = imgBack;
    this.layContainer = layContainer;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
  }
}
