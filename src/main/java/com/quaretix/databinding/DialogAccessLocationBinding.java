/*
 * Holds final references to the views of a location-access dialog layout: two MidoButtons, close
 * and icon images, a container frame and three MidoTextViews for title, content and confirm text.
 * The protected constructor assigns each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogAccessLocationBinding extends ViewDataBinding {
  public final MidoButton btAllow;

  public final MidoButton btSecondary;

  public final ImageView imgClose;

  public final ImageView imgIcon;

  public final FrameLayout layContainer;

  public final MidoTextView tvConfirm;

  public final MidoTextView tvContent;

  public final MidoTextView tvTitle;

  /**
   * Parameters follow alphabetical field order. Because several share a type, such as the two
   * buttons and the three text views, swapped arguments still compile but bind the wrong view, so
   * callers must keep this exact order.
   */
  protected DialogAccessLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAllow, MidoButton btSecondary, ImageView imgClose, ImageView imgIcon,
      FrameLayout layContainer, MidoTextView tvConfirm, MidoTextView tvContent,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAllow = btAllow;
    this.btSecondary = btSecondary;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.layContainer = layContainer;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
