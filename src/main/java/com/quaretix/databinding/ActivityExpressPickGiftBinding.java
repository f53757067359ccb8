/*
 * Exposes the views of the ExpressPickGift layout, including four ConstraintLayout guidelines, as
 * typed final fields that callers read without id lookups. A subclass finds and casts the views
 * and passes them to the constructor. The constructor forwards the component, the root and the
 * local field count to ViewDataBinding, then stores each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.actionbar.MidoToolbar;

abstract public class ActivityExpressPickGiftBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgGiftDog;

  @NonNull
  public final ImageView imgInviteGift;

  @NonNull
  public final ImageView imgSendGift;

  @NonNull
  public final ConstraintLayout layInviteGift;

  @NonNull
  public final ConstraintLayout laySendGift;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final MidoToolbar toolbar;

  @NonNull
  public final MidoTextView tvInviteGift;

  @NonNull
  public final MidoTextView tvSendGift;

  /**
   * Parameters run in the fields' alphabetical name order, so the guidelines come first.
   * Same-typed slots, such as the four Guideline, four ImageView or two ConstraintLayout
   * parameters, would still compile if a caller swapped them.
   */
  protected ActivityExpressPickGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLine1, Guideline guideLine2, Guideline guideLine3,
      Guideline guideLine4, ImageView imgBackground, ImageView imgGiftDog, ImageView imgInviteGift,
      ImageView imgSendGift, ConstraintLayout layInviteGift, ConstraintLayout laySendGift,
      View spaceBottom, MidoToolbar toolbar, MidoTextView tvInviteGift, MidoTextView tvSendGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.imgBackground = imgBackground;
    this.imgGiftDog = imgGiftDog;
    this.imgInviteGift = imgInviteGift;
    this.imgSendGift = imgSendGift;
    this.layInviteGift = layInviteGift;
    this.laySendGift = laySendGift;
    this.spaceBottom = spaceBottom;
    this.toolbar = toolbar;
    this.tvInviteGift = tvInviteGift;
    this.tvSendGift = tvSendGift;
  }
}
