/*
 * Exposes the views of a group draw layout as public final fields. These cover the game header
 * details, ticket and player counts, six winning-number texts, a row-title strip above a list, an
 * empty-player block, two countdown timers, a star button, and progress and error views. A
 * subclass maps the inflated tree and passes every view to the protected constructor, which stores
 * each one once after the ViewDataBinding setup. The layout binds no data itself, so callers read
 * and change these views directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.CountdownTimerView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoView;

public abstract class FragmentGroupDrawV2Binding extends ViewDataBinding {
  /**
   * Two countdown timers of the same type sit side by side; the subclass takes them from slots 32
   * and 33, which follow the order in which their ids are registered.
   */
  public final CountdownTimerView countdownTimerView;

  public final CountdownTimerView countdownTimerViewPlay;

  /**
   * The layout root itself, a RelativeLayout. Unlike the other bindings in this package, the root
   * is public here and is filled from slot 0.
   */
  public final RelativeLayout groupDrawRoot;

  public final ImageButton imageButtonStarCheck;

  public final ImageView imageViewGameLogo;

  public final ImageView imgNoPlayer;

  public final ImageView imvTicketsBackground;

  public final LinearLayout layAdvancePlay;

  public final LinearLayout layNoPlayer;

  public final LinearLayout layoutContent;

  public final FrameLayout layoutCountdownTimer;

  /**
   * Declared as an ImageView, so only ImageView operations are available on it.
   */
  public final ImageView layoutError;

  public final FrameLayout layoutProgressBar;

  public final RelativeLayout layoutTicketCount;

  public final LinearLayout layoutTicketsPlayers;

  public final LinearLayout layoutWinningNumbers;

  public final LinearLayout linearLayoutRowTitles;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final MidoTextView textViewBuyIn;

  public final MidoTextView textViewBuyInLabel;

  public final MidoTextView textViewGameName;

  public final MidoTextView textViewJackpotAmount;

  public final MidoTextView textViewJackpotLabel;

  public final MidoTextView textViewJackpotShareDesc;

  public final MidoTextView textViewOwnershipDesc;

  public final MidoTextView textViewPlayerNumberCompleted;

  public final MidoTextView textViewTicketCount;

  public final MidoTextView textViewTicketNumberCompleted;

  public final MidoTextView textViewTimeLeftLabel;

  /**
   * The six winning-number texts are separate fields filled in order from slots 14 through 19, so
   * code that shows a set of numbers must address each field by name.
   */
  public final MidoTextView textViewWinningNumber1;

  public final MidoTextView textViewWinningNumber2;

  public final MidoTextView textViewWinningNumber3;

  public final MidoTextView textViewWinningNumber4;

  public final MidoTextView textViewWinningNumber5;

  public final MidoTextView textViewWinningNumber6;

  public final MidoTextView tvNoPlayer;

  /**
   * Typed as MidoView, so callers get it without a cast; its slot is 1, the first id registered.
   */
  public final MidoView viewIndicatorBackground;

  /**
   * A plain View, so only base View operations apply to it without a cast.
   */
  public final View viewSubRowTitles;

  /**
   * Thirty-nine views arrive in field-name order, which does not match their layout slots. A
   * subclass passing them by position must keep each cast lined up with the intended parameter.
   * Adjacent parameters of the same type, such as the two timers or the winning-number texts,
   * would still compile if swapped, and the wrong view would then sit in the field.
   */
  protected FragmentGroupDrawV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownTimerView countdownTimerView, CountdownTimerView countdownTimerViewPlay,
      RelativeLayout groupDrawRoot, ImageButton imageButtonStarCheck, ImageView imageViewGameLogo,
      ImageView imgNoPlayer, ImageView imvTicketsBackground, LinearLayout layAdvancePlay,
      LinearLayout layNoPlayer, LinearLayout layoutContent, FrameLayout layoutCountdownTimer,
      ImageView layoutError, FrameLayout layoutProgressBar, RelativeLayout layoutTicketCount,
      LinearLayout layoutTicketsPlayers, LinearLayout layoutWinningNumbers,
      LinearLayout linearLayoutRowTitles, ProgressBar progressBar, RecyclerView recyclerView,
      MidoTextView textViewBuyIn, MidoTextView textViewBuyInLabel, MidoTextView textViewGameName,
      MidoTextView textViewJackpotAmount, MidoTextView textViewJackpotLabel,
      MidoTextView textViewJackpotShareDesc, MidoTextView textViewOwnershipDesc,
      MidoTextView textViewPlayerNumberCompleted, MidoTextView textViewTicketCount,
      MidoTextView textViewTicketNumberCompleted, MidoTextView textViewTimeLeftLabel,
      MidoTextView textViewWinningNumber1, MidoTextView textViewWinningNumber2,
      MidoTextView textViewWinningNumber3, MidoTextView textViewWinningNumber4,
      MidoTextView textViewWinningNumber5, MidoTextView textViewWinningNumber6,
      MidoTextView tvNoPlayer, MidoView viewIndicatorBackground, View viewSubRowTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownTimerView = countdownTimerView;
    this.countdownTimerViewPlay = countdownTimerViewPlay;
    this.groupDrawRoot = groupDrawRoot;
    this.imageButtonStarCheck = imageButtonStarCheck;
    this.imageViewGameLogo = imageViewGameLogo;
    this.imgNoPlayer = imgNoPlayer;
    this.imvTicketsBackground = imvTicketsBackground;
    this.layAdvancePlay = layAdvancePlay;
    this.layNoPlayer = layNoPlayer;
    this.layoutContent = layoutContent;
    this.layoutCountdownTimer = layoutCountdownTimer;
    this.layoutError = layoutError;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutTicketCount = layoutTicketCount;
    this.layoutTicketsPlayers = layoutTicketsPlayers;
    this.layoutWinningNumbers = layoutWinningNumbers;
    this.linearLayoutRowTitles = linearLayoutRowTitles;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewBuyIn = textViewBuyIn;
    this.textViewBuyInLabel = textViewBuyInLabel;
    this.textViewGameName = textViewGameName;
    this.textViewJackpotAmount = textViewJackpotAmount;
    this.textViewJackpotLabel = textViewJackpotLabel;
    this.textViewJackpotShareDesc = textViewJackpotShareDesc;
    this.textViewOwnershipDesc = textViewOwnershipDesc;
    this.textViewPlayerNumberCompleted = textViewPlayerNumberCompleted;
    this.textViewTicketCount = textViewTicketCount;
    this.textViewTicketNumberCompleted = textViewTicketNumberCompleted;
    this.textViewTimeLeftLabel = textViewTimeLeftLabel;
    this.textViewWinningNumber1 = textViewWinningNumber1;
    this.textViewWinningNumber2 = textViewWinningNumber2;
    this.textViewWinningNumber3 = textViewWinningNumber3;
    this.textViewWinningNumber4 = textViewWinningNumber4;
    this.textViewWinningNumber5 = textViewWinningNumber5;
    this.textViewWinningNumber6 = textViewWinningNumber6;
    this.tvNoPlayer = tvNoPlayer;
    this.viewIndicatorBackground = viewIndicatorBackground;
    this.viewSubRowTitles = viewSubRowTitles;
  }
}
