/*
 * Declares the twenty views of a game tile as final public fields: four BuyingForView buttons,
 * frames, linear and constraint layouts, a card, two images, a GameTimerView, the WheelItemView
 * root and several MidoTextViews. The protected constructor stores each view once, so callers
 * reach the views directly but cannot replace them. There is no inflate factory here; an instance
 * comes from a subclass such as ItemGameDefaultBindingImpl, which supplies its cast views
 * positionally.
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
import com.quaretix.views.WheelItemView;

public abstract class ItemGameDefaultBinding extends ViewDataBinding {
  /**
   * buyButton1 through buyButton4 come from slots 7 through 10 in ItemGameDefaultBindingImpl,
   * matching ids buy_button_1 through buy_button_4 in the same numeric order.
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
   * Holds the layout's root view, slot 0 in ItemGameDefaultBindingImpl, rather than a view found
   * by id.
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

  @NonNull
  public final MidoTextView tvMonthNextDraw;

  @NonNull
  public final MidoTextView tvPlayNow;

  /**
   * Twenty view parameters follow _localFieldCount in field order. ItemGameDefaultBindingImpl
   * passes them by position, so inserting, dropping or reordering one here must be matched there.
   * Otherwise views land in the wrong fields, or the call no longer compiles when types differ.
   */
  protected ItemGameDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuyingForView buyButton1, BuyingForView buyButton2, BuyingForView buyButton3,
      BuyingForView buyButton4, FrameLayout frameContainer, ImageView icInfo, CardView idGameContainer,
      ConstraintLayout idGameTileBackground, ImageView imageViewItemGame,
      FrameLayout layButtonPlayNow, LinearLayout layBuying, LinearLayout layCalendar,
      FrameLayout layTitleGame, WheelItemView layoutItemGame, MidoTextView textViewJackpot,
      GameTimerView timerView, MidoTextView tvBuyingFor, MidoTextView tvDayNextDraw,
      MidoTextView tvMonthNextDraw, MidoTextView tvPlayNow) {
    // The base constructor runs before any field below is assigned, so code it calls cannot yet
    // see these views.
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
    this.tvMonthNextDraw = tvMonthNextDraw;
    this.tvPlayNow = tvPlayNow;
  }
}
