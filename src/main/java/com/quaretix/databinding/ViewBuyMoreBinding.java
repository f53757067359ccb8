/*
 * Holds final references to eight views of one layout: two MidoButtons, an ImageView, a
 * MidoPopupBackground, a LinearLayout, a RelativeLayout, a MidoTextView and the root FrameLayout.
 * The constructor stores each of them once, from values that ViewBuyMoreBindingImpl looks up.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class ViewBuyMoreBinding extends ViewDataBinding {
  /**
   * In the Impl btPrimary reads slot 7 and btSecondary reads slot 6, so the primary button is the
   * later entry in the lookup table.
   */
  public final MidoButton btPrimary;

  public final MidoButton btSecondary;

  public final ImageView imgIcon;

  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final FrameLayout layContainer;

  public final RelativeLayout layImage;

  public final MidoTextView tvTitle;

  protected ViewBuyMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, MidoButton btSecondary, ImageView imgIcon,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      RelativeLayout layImage, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imgIcon = imgIcon;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layImage = layImage;
    this.tvTitle = tvTitle;
  }
}
