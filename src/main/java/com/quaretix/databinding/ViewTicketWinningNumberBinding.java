/*
 * Declares the views of the winning number layout: two containers, a description text view and six
 * number text views. Each is a public final field that the constructor sets once from its
 * arguments, so a subclass supplies the views after locating them in the inflated layout.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ViewTicketWinningNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layNumber;

  @NonNull
  public final LinearLayout layWinningNumber;

  @NonNull
  public final MidoAutoResizeTextView tvDescription;

  @NonNull
  public final MidoTextView tvWinningNumber1;

  @NonNull
  public final MidoTextView tvWinningNumber2;

  @NonNull
  public final MidoTextView tvWinningNumber3;

  @NonNull
  public final MidoTextView tvWinningNumber4;

  @NonNull
  public final MidoTextView tvWinningNumber5;

  @NonNull
  public final MidoTextView tvWinningNumber6;

  /**
   * Arguments are stored as given, so the caller must pass each view in its matching parameter
   * position. All six number views share one type, so a swap would compile and go unnoticed.
   */
  protected ViewTicketWinningNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layNumber, LinearLayout layWinningNumber,
      MidoAutoResizeTextView tvDescription, MidoTextView tvWinningNumber1,
      MidoTextView tvWinningNumber2, MidoTextView tvWinningNumber3, MidoTextView tvWinningNumber4,
      MidoTextView tvWinningNumber5, MidoTextView tvWinningNumber6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layNumber = layNumber;
    this.layWinningNumber = layWinningNumber;
    this.tvDescription = tvDescription;
    this.tvWinningNumber1 = tvWinningNumber1;
    this.tvWinningNumber2 = tvWinningNumber2;
    this.tvWinningNumber3 = tvWinningNumber3;
    this.tvWinningNumber4 = tvWinningNumber4;
    this.tvWinningNumber5 = tvWinningNumber5;
    this.tvWinningNumber6 = tvWinningNumber6;
  }
}
