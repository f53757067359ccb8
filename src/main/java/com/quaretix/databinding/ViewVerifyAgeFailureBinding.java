/*
 * Declares the views of the age verification failure layout as public final fields set once in the
 * constructor. These include an action button, a message text view and two images. The included
 * header is held as its own binding object rather than as a view, so its views are reached through
 * viewHeader.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeFailureBinding extends ViewDataBinding {
  @NonNull
  public final MidoButton btAction;

  @NonNull
  public final ImageView icMidoLogo;

  @NonNull
  public final ImageView imgDogPhotoId;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final MidoTextView tvMessage;

  @NonNull
  public final ViewVerifyAgeHeaderBinding viewHeader;

  protected ViewVerifyAgeFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, ImageView icMidoLogo, ImageView imgDogPhotoId, LinearLayout layContainer,
      MidoTextView tvMessage, ViewVerifyAgeHeaderBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.icMidoLogo = icMidoLogo;
    this.imgDogPhotoId = imgDogPhotoId;
    this.layContainer = layContainer;
    this.tvMessage = tvMessage;
    this.viewHeader = viewHeader;
  }
}
