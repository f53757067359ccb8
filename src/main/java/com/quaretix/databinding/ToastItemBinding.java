/*
 * Holds direct references to the fourteen views of a toast item. These are the root linear
 * container, a frame and a popup background, an image area with three image views of different
 * types, title and description texts, a close area, and a row with primary and secondary buttons.
 * A subclass finds all of them once and hands them to the constructor, after which none can be
 * reassigned.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public abstract class ToastItemBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final MidoButton btSecondary;

  public final CircularImageView imageSmallView;

  /**
   * Avatar-style image, one of three image views held side by side; this binding does not choose
   * which one is shown.
   */
  public final AvatarCustomView imageView;

  public final ImageView imageViewNormal;

  public final ImageView imgClose;

  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final RelativeLayout layClose;

  public final FrameLayout layContainer;

  public final RelativeLayout layoutImage;

  public final LinearLayout toastContainer;

  public final MidoTextView tvDescription;

  public final MidoTextView tvTitle;

  /**
   * Forwards the component, the root and the observed-field count to the base, then stores each
   * view unchanged.
   */
  protected ToastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, MidoButton btSecondary, CircularImageView imageSmallView,
      AvatarCustomView imageView, ImageView imageViewNormal, ImageView imgClose,
      MidoPopupBackground layBackground, LinearLayout layButton, RelativeLayout layClose,
      FrameLayout layContainer, RelativeLayout layoutImage, LinearLayout toastContainer,
      MidoTextView tvDescription, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imageSmallView = imageSmallView;
    this.imageView = imageView;
    this.imageViewNormal = imageViewNormal;
    this.imgClose = imgClose;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layClose = layClose;
    this.layContainer = layContainer;
    this.layoutImage = layoutImage;
    this.toastContainer = toastContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
