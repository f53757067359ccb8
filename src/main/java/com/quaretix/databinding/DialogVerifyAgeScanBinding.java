/*
 * Holds final references to one layout's views: a Button, two ImageViews, a LinearLayout and five
 * MidoTextViews. A subclass finds the views once and passes them in, so callers read these fields
 * instead of searching the view tree.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class DialogVerifyAgeScanBinding extends ViewDataBinding {
  public final Button btStartScan;

  public final ImageView imgBack;

  public final ImageView imgLogo;

  /**
   * In DialogVerifyAgeScanBindingImpl this is the layout root, taken from index 0 of the mapped
   * array.
   */
  public final LinearLayout layContainer;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvText3;

  public final MidoTextView tvText4;

  public final MidoTextView tvText5;

  /**
   * DialogVerifyAgeScanBindingImpl passes 0 for _localFieldCount and casts each view argument from
   * its slot in the mapped array.
   */
  protected DialogVerifyAgeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btStartScan, ImageView imgBack, ImageView imgLogo, LinearLayout layContainer,
      MidoTextView tvText1, MidoTextView tvText2, MidoTextView tvText3, MidoTextView tvText4,
      MidoTextView tvText5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStartScan = btStartScan;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.layContainer = layContainer;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
  }
}
