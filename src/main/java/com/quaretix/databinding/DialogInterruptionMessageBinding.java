/*
 * Holds typed references to the views of an interruption-message dialog layout, one final field
 * per view. A subclass locates the views and fills the fields once through the constructor. No
 * variables or observed values are declared here, and the base ViewDataBinding supplies the
 * binding machinery.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogInterruptionMessageBinding extends ViewDataBinding {
  @NonNull
  public final MidoButton btAction;

  @NonNull
  public final ImageView icLogoVerify;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final MidoPopupTransparent layContainer;

  @NonNull
  public final FrameLayout layContainerImage;

  @NonNull
  public final LinearLayout layContainerText;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MidoTextView tvDescription;

  /**
   * Arguments arrive in field-name order and are stored as given. _localFieldCount tells the base
   * class how many observable slots the subclass tracks.
   */
  protected DialogInterruptionMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, ImageView icLogoVerify, ImageView imgBackground,
      MidoPopupTransparent layContainer, FrameLayout layContainerImage,
      LinearLayout layContainerText, ProgressBar pbLoading, MidoTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.icLogoVerify = icLogoVerify;
    this.imgBackground = imgBackground;
    this.layContainer = layContainer;
    this.layContainerImage = layContainerImage;
    this.layContainerText = layContainerText;
    this.pbLoading = pbLoading;
    this.tvDescription = tvDescription;
  }
}
