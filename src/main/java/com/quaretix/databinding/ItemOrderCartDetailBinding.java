/*
 * Holds the views of one cart detail row as public final fields. The row has a swipe container at
 * the root, a delete area, a front area, six number text views, and an option image inside its own
 * frame. The protected constructor stores each view.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.swipe.SwipeRevealLayout;

public abstract class ItemOrderCartDetailBinding extends ViewDataBinding {
  public final ImageView imgMegaPowerOption;

  public final FrameLayout layDelete;

  public final LinearLayout layFront;

  public final FrameLayout layMegaPowerOption;

  public final SwipeRevealLayout swipeLayout;

  public final MidoTextView tvNumberFive;

  public final MidoTextView tvNumberFour;

  public final MidoTextView tvNumberOne;

  public final MidoTextView tvNumberSix;

  public final MidoTextView tvNumberThree;

  public final MidoTextView tvNumberTwo;

  /**
   * The six number views come in alphabetical parameter order (Five, Four, One, Six, Three, Two),
   * not numeric order, so match arguments by name rather than position.
   */
  protected ItemOrderCartDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgMegaPowerOption, FrameLayout layDelete, LinearLayout layFront, FrameLayout layMegaPowerOption, SwipeRevealLayout swipeLayout, MidoTextView tvNumberFive, MidoTextView tvNumberFour, MidoTextView tvNumberOne, MidoTextView tvNumberSix, MidoTextView tvNumberThree, MidoTextView tvNumberTwo) {
    super(bindingComponent, root, localFieldCount);
    this.imgMegaPowerOption = imgMegaPowerOption;
    this.layDelete = layDelete;
    this.layFront = layFront;
    this.layMegaPowerOption = layMegaPowerOption;
    this.swipeLayout = swipeLayout;
    this.tvNumberFive = tvNumberFive;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberSix = tvNumberSix;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
  }
}
