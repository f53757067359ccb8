/*
 * Holds public final references to fifteen views of a gift-ticket layout: a plain View, an avatar
 * view, two image views, three FrameLayouts, two LinearLayouts and six text views. Every reference
 * is passed in, already cast, through the single protected constructor. That constructor first
 * hands the binding component, root and local field count to ViewDataBinding, then assigns the
 * fields in alphabetical order; none are reassigned later.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGiftTicketBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.view.View bannerGiftTicket;
  @NonNull
  public final com.quaretix.views.AvatarView imgAvatar;
  @NonNull
  public final android.widget.ImageView imgBannerGift;
  @NonNull
  public final android.widget.ImageView imgIconGame;
  @NonNull
  public final android.widget.FrameLayout itemFront;
  @NonNull
  public final android.widget.FrameLayout layAvatar;
  @NonNull
  public final android.widget.LinearLayout layBackgroundTicket;
  @NonNull
  public final android.widget.FrameLayout layBanner;
  @NonNull
  public final android.widget.LinearLayout layBlurNumber;
  @NonNull
  public final com.quaretix.views.MidoTextView tvBannerLabel;
  @NonNull
  public final com.quaretix.views.MidoTextView tvDate;
  @NonNull
  public final com.quaretix.views.MidoTextView tvJackpotValue;
  @NonNull
  public final com.quaretix.views.MidoTextView tvNumberRegular;
  @NonNull
  public final com.quaretix.views.MidoTextView tvNumberSpecial;
  @NonNull
  public final com.quaretix.views.MidoTextView tvPower;

  /**
   * Parameters run in alphabetical order of field name, so an implementing class must map each
   * slot of its mapBindings array to the matching position. Two neighbours of the same type, such
   * as tvNumberRegular and tvNumberSpecial, can be swapped without any compile or cast error.
   */
  protected ViewGiftTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bannerGiftTicket, com.quaretix.views.AvatarView imgAvatar,
      android.widget.ImageView imgBannerGift, android.widget.ImageView imgIconGame,
      android.widget.FrameLayout itemFront, android.widget.FrameLayout layAvatar,
      android.widget.LinearLayout layBackgroundTicket, android.widget.FrameLayout layBanner,
      android.widget.LinearLayout layBlurNumber, com.quaretix.views.MidoTextView tvBannerLabel,
      com.quaretix.views.MidoTextView tvDate, com.quaretix.views.MidoTextView tvJackpotValue,
      com.quaretix.views.MidoTextView tvNumberRegular,
      com.quaretix.views.MidoTextView tvNumberSpecial,
      com.quaretix.views.MidoTextView tvPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGiftTicket = bannerGiftTicket;
    this.imgAvatar = imgAvatar;
    this.imgBannerGift = imgBannerGift;
    this.imgIconGame = imgIconGame;
    this.itemFront = itemFront;
    this.layAvatar = layAvatar;
    this.layBackgroundTicket = layBackgroundTicket;
    this.layBanner = layBanner;
    this.layBlurNumber = layBlurNumber;
    this.tvBannerLabel = tvBannerLabel;
    this.tvDate = tvDate;
    this.tvJackpotValue = tvJackpotValue;
    this.tvNumberRegular = tvNumberRegular;
    this.tvNumberSpecial = tvNumberSpecial;
    this.tvPower = tvPower;
  }
}
