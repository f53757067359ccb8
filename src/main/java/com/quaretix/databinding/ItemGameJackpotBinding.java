/*
 * Declares the twenty-two views of a jackpot game tile as final public fields, filled once by the
 * protected constructor. It carries the same twenty fields as ItemGameDefaultBinding plus
 * tvHelpHotNumbers and a NumberJackpotView named viewPastNumber. As an abstract class with no
 * inflate factory, it is built only through a subclass, which must pass all views in the
 * constructor's parameter order.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.BuyingForView;
import com.quaretix.views.GameTimerView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.NumberJackpotView;
import com.quaretix.views.WheelItemView;

public abstract class ItemGameJackpotBinding extends ViewDataBinding {
  /**
   * The four BuyingForView buttons are stored in parameter order, first through fourth.
   */
  @NonNull
  public final BuyingForView buyButton1;

  @NonNull
  public final BuyingForView buyButton2;

  @NonNull
  public final BuyingForView buyButton3;

  @NonNull
  public final BuyingForView buyButton4;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final CardView idGameContainer;

  @NonNull
  public final ConstraintLayout idGameTileBackground;

  @NonNull
  public final ImageView imageViewItemGame;

  @NonNull
  public final FrameLayout layButtonPlayNow;

  @NonNull
  public final LinearLayout layBuying;

  @NonNull
  public final LinearLayout layCalendar;

  @NonNull
  public final FrameLayout layTitleGame;

  /**
   * Typed as WheelItemView, the same type the sibling tiles use for their root view.
   */
  @NonNull
  public final WheelItemView layoutItemGame;

  @NonNull
  public final MidoTextView textViewJackpot;

  @NonNull
  public final GameTimerView timerView;

  @NonNull
  public final MidoTextView tvBuyingFor;

  @NonNull
  public final MidoTextView tvDayNextDraw;

  /**
   * Sits between tvDayNextDraw and tvMonthNextDraw in the constructor, so a caller's argument list
   * must put it there.
   */
  @NonNull
  public final MidoTextView tvHelpHotNumbers;

  @NonNull
  public final MidoTextView tvMonthNextDraw;

  @NonNull
  public final MidoTextView tvPlayNow;

  /**
   * The last parameter and the only field typed NumberJackpotView.
   */
  @NonNull
  public final NumberJackpotView viewPastNumber;

  /**
   * Twenty-two views follow _localFieldCount in field order. Four of them share the MidoTextView
   * type next to each other (tvDayNextDraw, tvHelpHotNumbers, tvMonthNextDraw, tvPlayNow), so a
   * misordered call still compiles and silently swaps those views.
   */
  protected ItemGameJackpotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuyingForView buyButton1, BuyingForView buyButton2, BuyingForView buyButton3,
      BuyingForView buyButton4, FrameLayout frameContainer, ImageView icInfo, CardView idGameContainer,
      ConstraintLayout idGameTileBackground, ImageView imageViewItemGame,
      FrameLayout layButtonPlayNow, LinearLayout layBuying, LinearLayout layCalendar,
      FrameLayout layTitleGame, WheelItemView layoutItemGame, MidoTextView textViewJackpot,
      GameTimerView timerView, MidoTextView tvBuyingFor, MidoTextView tvDayNextDraw,
      MidoTextView tvHelpHotNumbers, MidoTextView tvMonthNextDraw, MidoTextView tvPlayNow,
      NumberJackpotView viewPastNumber) {
    // The base constructor runs before any view field is assigned, so code it calls cannot see
    // these views yet.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton1 = buyButton1;
    this.buyButton2 = buyButton2;
    this.buyButton3 = buyButton3;
    this.buyButton4 = buyButton4;
    this.frameContainer = frameContainer;
    this.icInfo = icInfo;
    this.idGameContainer = idGameContainer;
    this.idGameTileBackground = idGameTileBackground;
    this.imageViewItemGame = imageViewItemGame;
    this.layButtonPlayNow = layButtonPlayNow;
    this.layBuying = layBuying;
    this.layCalendar = layCalendar;
    this.layTitleGame = layTitleGame;
    this.layoutItemGame = layoutItemGame;
    this.textViewJackpot = textViewJackpot;
    this.timerView = timerView;
    this.tvBuyingFor = tvBuyingFor;
    this.tvDayNextDraw = tvDayNextDraw;
    this.tvHelpHotNumbers = tvHelpHotNumbers;
    this.tvMonthNextDraw = tvMonthNextDraw;
    this.tvPlayNow = tvPlayNow;
    this.viewPastNumber = viewPastNumber;
  }
}
