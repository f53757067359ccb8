/*
 * Exposes the views of one bundle cart row as public final fields and offers static inflate
 * methods that build the row from R.layout.item_order_cart_ap_bundle. Inflation goes through
 * ViewDataBinding.inflateInternal, which creates the concrete binding for that layout. That
 * binding's constructor then passes the looked-up views here in parameter order, and they are
 * stored. Compared with ItemOrderCartAdvancePlayBinding, layTitleAdvancePlay is a LinearLayout
 * here, and the row carries two price text views in place of the autoplay image, layouts, divider,
 * switch and label.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ItemOrderCartApBundleBinding extends ViewDataBinding {
  public final ImageView imgBuyingFor;

  public final ImageView imgDelete;

  public final ImageView imgGame;

  public final ImageView imgMegaPowerHelp;

  public final ImageView imgNext;

  public final ConstraintLayout layConstraint;

  public final LinearLayout layImgGame;

  public final LinearLayout layItem;

  public final LinearLayout layMegaPowerCenter;

  public final FrameLayout layMegaPowerOption;

  public final LinearLayout layTitleAdvancePlay;

  public final View lineBottom;

  public final View lineMegaPowerOption;

  public final View lineTop;

  public final SwitchCompat switchMegaPowerOption;

  public final MidoTextView tvGroupName;

  public final MidoTextView tvMegaPowerOption;

  public final MidoTextView tvPriceBundle;

  public final MidoTextView tvPriceOrig;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * Arguments are positional, and several runs share a type, for example four MidoTextView in a
   * row. A caller that swaps two of them still compiles but fills the wrong fields.
   */
  protected ItemOrderCartApBundleBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgBuyingFor, ImageView imgDelete, ImageView imgGame, ImageView imgMegaPowerHelp, ImageView imgNext, ConstraintLayout layConstraint, LinearLayout layImgGame, LinearLayout layItem, LinearLayout layMegaPowerCenter, FrameLayout layMegaPowerOption, LinearLayout layTitleAdvancePlay, View lineBottom, View lineMegaPowerOption, View lineTop, SwitchCompat switchMegaPowerOption, MidoTextView tvGroupName, MidoTextView tvMegaPowerOption, MidoTextView tvPriceBundle, MidoTextView tvPriceOrig, MidoAutoResizeTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.imgBuyingFor = imgBuyingFor;
    this.imgDelete = imgDelete;
    this.imgGame = imgGame;
    this.imgMegaPowerHelp = imgMegaPowerHelp;
    this.imgNext = imgNext;
    this.layConstraint = layConstraint;
    this.layImgGame = layImgGame;
    this.layItem = layItem;
    this.layMegaPowerCenter = layMegaPowerCenter;
    this.layMegaPowerOption = layMegaPowerOption;
    this.layTitleAdvancePlay = layTitleAdvancePlay;
    this.lineBottom = lineBottom;
    this.lineMegaPowerOption = lineMegaPowerOption;
    this.lineTop = lineTop;
    this.switchMegaPowerOption = switchMegaPowerOption;
    this.tvGroupName = tvGroupName;
    this.tvMegaPowerOption = tvMegaPowerOption;
    this.tvPriceBundle = tvPriceBundle;
    this.tvPriceOrig = tvPriceOrig;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
   * inflated row is added to root; with false, root only supplies layout parameters.
   */
  public static ItemOrderCartApBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because inflateInternal builds the binding class for this layout id. component
   * is handed straight through as an Object.
   */
  @Deprecated
  public static ItemOrderCartApBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemOrderCartApBundleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_cart_ap_bundle, root, attachToRoot, component);
  }
}
