/*
 * Stores typed references to the fifteen views of an in-app notification dialog: several image
 * views of different kinds, a title and a description, a close control, and a button row of two
 * buttons with a spacer. A subclass constructor locates the views and passes them in together with
 * the observed-field count. The root view is not among these fields, so a subclass has to keep it
 * itself if it needs it.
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

/**
 * The four image fields use different view types. For example, imageSmallView is a
 * CircularImageView, while imageSmallNotCircleView is a plain ImageView.
 */
public abstract class DialogInAppNotificationBinding extends ViewDataBinding {
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final ImageView imageSmallNotCircleView;
  public final CircularImageView imageSmallView;
  public final AvatarCustomView imageView;
  public final ImageView imageViewResLarge;
  public final ImageView imgClose;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  /**
   * The RelativeLayout that wraps imgClose. Both are exposed, so callers can act on the container
   * or on the icon.
   */
  public final RelativeLayout layClose;
  public final FrameLayout layContainer;
  public final RelativeLayout layoutImage;
  public final MidoTextView tvDescription;
  public final MidoTextView tvTitle;
  public final View viewSpaceButton;
  /**
   * The parameter order must match the casts in the subclass constructor, because several
   * parameters share a type and a swap would still compile.
   */
  protected DialogInAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MidoButton btPrimary, MidoButton btSecondary, ImageView imageSmallNotCircleView
      , CircularImageView imageSmallView, AvatarCustomView imageView, ImageView imageViewResLarge
      , ImageView imgClose, MidoPopupBackground layBackground, LinearLayout layButton
      , RelativeLayout layClose, FrameLayout layContainer, RelativeLayout layoutImage
      , MidoTextView tvDescription, MidoTextView tvTitle, View viewSpaceButton
  ) {
    // The base constructor must run first, and it receives the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imageSmallNotCircleView = imageSmallNotCircleView;
    this.imageSmallView = imageSmallView;
    this.imageView = imageView;
    this.imageViewResLarge = imageViewResLarge;
    this.imgClose = imgClose;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layClose = layClose;
    this.layContainer = layContainer;
    this.layoutImage = layoutImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewSpaceButton = viewSpaceButton;
  }

}
