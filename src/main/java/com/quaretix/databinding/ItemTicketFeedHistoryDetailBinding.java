/*
 * Declares a binding for a feed-history detail item with no bindable variable. It exposes the root
 * LinearLayout, six number text views, a bet-ticket text view, a winning-price text view and a
 * spacer view. The concrete subclass resolves the views and passes them to the constructor, which
 * stores them.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemTicketFeedHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final MidoTextView tvBetTicket;

  @NonNull
  public final MidoTextView tvNumberFive;

  @NonNull
  public final MidoTextView tvNumberFour;

  @NonNull
  public final MidoTextView tvNumberOne;

  @NonNull
  public final MidoTextView tvNumberSix;

  @NonNull
  public final MidoTextView tvNumberThree;

  @NonNull
  public final MidoTextView tvNumberTwo;

  @NonNull
  public final MidoTextView tvWinningPrice;

  @NonNull
  public final View viewSpace1;

  /**
   * Parameters follow the alphabetical order of the field names, not on-screen order, so
   * tvNumberFive comes before tvNumberOne. Callers must pass views in exactly this order.
   */
  protected ItemTicketFeedHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layItem, MidoTextView tvBetTicket,
      MidoTextView tvNumberFive, MidoTextView tvNumberFour, MidoTextView tvNumberOne,
      MidoTextView tvNumberSix, MidoTextView tvNumberThree, MidoTextView tvNumberTwo,
      MidoTextView tvWinningPrice, View viewSpace1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItem = layItem;
    this.tvBetTicket = tvBetTicket;
    this.tvNumberFive = tvNumberFive;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberSix = tvNumberSix;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
    this.tvWinningPrice = tvWinningPrice;
    this.viewSpace1 = viewSpace1;
  }
}
