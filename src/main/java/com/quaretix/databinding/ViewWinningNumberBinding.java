/*
 * Holds final references to twelve views of one layout: two linear layouts and ten MidoTextViews.
 * A subclass resolves them and passes them in once, and screen code then writes into these fields
 * rather than looking views up; nothing here reassigns them after construction.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewWinningNumberBinding extends ViewDataBinding {
  public final LinearLayout layContainer;
  public final LinearLayout layNumber;
  public final MidoTextView tvNumberBetMultiplier;
  public final MidoTextView tvTitleMegaPower;
  public final MidoTextView tvTitleWinningNumber;
  public final MidoTextView tvTotalWinningGroup;
  public final MidoTextView tvWiningNumberRegularTwo;
  public final MidoTextView tvWinningNumberRegularFive;
  public final MidoTextView tvWinningNumberRegularFour;
  public final MidoTextView tvWinningNumberRegularOne;
  public final MidoTextView tvWinningNumberRegularThree;
  public final MidoTextView tvWinningNumberSpecial;

  /**
   * Parameters are in name order, so the five regular-number views arrive as Two, Five, Four, One,
   * Three. Because all ten text views share one type, swapped arguments still compile, so a
   * subclass must match them by name.
   */
  protected ViewWinningNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layContainer, LinearLayout layNumber, MidoTextView tvNumberBetMultiplier,
      MidoTextView tvTitleMegaPower, MidoTextView tvTitleWinningNumber,
      MidoTextView tvTotalWinningGroup, MidoTextView tvWiningNumberRegularTwo,
      MidoTextView tvWinningNumberRegularFive, MidoTextView tvWinningNumberRegularFour,
      MidoTextView tvWinningNumberRegularOne, MidoTextView tvWinningNumberRegularThree,
      MidoTextView tvWinningNumberSpecial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
    this.layNumber = layNumber;
    this.tvNumberBetMultiplier = tvNumberBetMultiplier;
    this.tvTitleMegaPower = tvTitleMegaPower;
    this.tvTitleWinningNumber = tvTitleWinningNumber;
    this.tvTotalWinningGroup = tvTotalWinningGroup;
    this.tvWiningNumberRegularTwo = tvWiningNumberRegularTwo;
    this.tvWinningNumberRegularFive = tvWinningNumberRegularFive;
    this.tvWinningNumberRegularFour = tvWinningNumberRegularFour;
    this.tvWinningNumberRegularOne = tvWinningNumberRegularOne;
    this.tvWinningNumberRegularThree = tvWinningNumberRegularThree;
    this.tvWinningNumberSpecial = tvWinningNumberSpecial;
  }
}
