/*
 * Declares the fields of the cart detail header, including a switch, an avatar, several images and
 * many texts, plus the CartDetailItemViewModel variable, and leaves the binding logic to a
 * subclass. The protected constructor sets each final field once from views the subclass has
 * located, including views that carry an id but no binding. The static inflate methods build the
 * binding from R.layout.item_cart_detail_header, and the three-argument form passes the default
 * binding component to the four-argument one.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartDetailItemViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public abstract class ItemCartDetailHeaderBinding extends ViewDataBinding {
  public final Guideline guideLine;

  public final ImageView imgBetOption;

  public final ImageView imgBuyingFor;

  public final AvatarCustomView imgBuyingForAvatar;

  public final ImageView imgDrawDate;

  public final ImageView imgFutureDraw;

  public final ImageView imgGame;

  public final ImageView imgInfoBet;

  public final ImageView imgTotalPrice;

  public final ImageView imgTotalQuantity;

  public final SwitchCompat switchBetOption;

  public final MidoTextView tvBetOptionTitle;

  public final MidoTextView tvBuyingForDes;

  public final MidoTextView tvBuyingForTitle;

  public final MidoTextView tvDrawDateDes;

  public final MidoTextView tvDrawDateTitle;

  public final MidoTextView tvFutureDraw;

  public final MidoTextView tvFutureDrawDes;

  public final MidoTextView tvGameDes;

  public final MidoTextView tvGameTitle;

  public final MidoTextView tvQuantityTitle;

  public final MidoTextView tvTotalPriceDes;

  public final MidoTextView tvTotalPriceTitle;

  public final MidoTextView tvTotalQuantityDes;

  /**
   * Null until a model is set. The subclass handlers check it before calling into it.
   */
  protected CartDetailItemViewModel mViewModel;

  protected ItemCartDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLine, ImageView imgBetOption, ImageView imgBuyingFor,
      AvatarCustomView imgBuyingForAvatar, ImageView imgDrawDate, ImageView imgFutureDraw,
      ImageView imgGame, ImageView imgInfoBet, ImageView imgTotalPrice, ImageView imgTotalQuantity,
      SwitchCompat switchBetOption, MidoTextView tvBetOptionTitle, MidoTextView tvBuyingForDes,
      MidoTextView tvBuyingForTitle, MidoTextView tvDrawDateDes, MidoTextView tvDrawDateTitle,
      MidoTextView tvFutureDraw, MidoTextView tvFutureDrawDes, MidoTextView tvGameDes,
      MidoTextView tvGameTitle, MidoTextView tvQuantityTitle, MidoTextView tvTotalPriceDes,
      MidoTextView tvTotalPriceTitle, MidoTextView tvTotalQuantityDes) {
    // localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine = guideLine;
    this.imgBetOption = imgBetOption;
    this.imgBuyingFor = imgBuyingFor;
    this.imgBuyingForAvatar = imgBuyingForAvatar;
    this.imgDrawDate = imgDrawDate;
    this.imgFutureDraw = imgFutureDraw;
    this.imgGame = imgGame;
    this.imgInfoBet = imgInfoBet;
    this.imgTotalPrice = imgTotalPrice;
    this.imgTotalQuantity = imgTotalQuantity;
    this.switchBetOption = switchBetOption;
    this.tvBetOptionTitle = tvBetOptionTitle;
    this.tvBuyingForDes = tvBuyingForDes;
    this.tvBuyingForTitle = tvBuyingForTitle;
    this.tvDrawDateDes = tvDrawDateDes;
    this.tvDrawDateTitle = tvDrawDateTitle;
    this.tvFutureDraw = tvFutureDraw;
    this.tvFutureDrawDes = tvFutureDrawDes;
    this.tvGameDes = tvGameDes;
    this.tvGameTitle = tvGameTitle;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvTotalPriceDes = tvTotalPriceDes;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalQuantityDes = tvTotalQuantityDes;
  }

  /**
   * When attachToRoot is true, the inflated header is added to root, following LayoutInflater
   * rules.
   */
  public static ItemCartDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component. The three-argument form
   * delegates here.
   */
  @Deprecated
  public static ItemCartDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_cart_detail_header, root, attachToRoot, component);
  }
}
