/*
 * Holds typed references to the views of one inflated layout, plus a view model slot, on top of
 * the androidx ViewDataBinding base. A concrete subclass looks up each view and passes them all,
 * by position, to the protected constructor. It also implements setViewModel to store a
 * TicketDetail2ViewModel, and getViewModel reads mViewModel back. Every view field is public and
 * final, so callers reach views directly and no view can be replaced after construction.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.ticket.TicketDetail2ViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ViewTicketDetailBinding extends ViewDataBinding {
  public final FrameLayout frameWinner;

  public final ImageView imgFacebook;

  public final ImageView imgInstagram;

  public final ImageView imgShare;

  public final ImageView imgTwitter;

  /**
   * Declared as a plain View rather than ImageView, so image-specific calls on it need a cast, and
   * a subclass may pass any View type in this position.
   */
  public final View imgWallet;

  public final LinearLayout layButtonAction;

  public final LinearLayout layButtonGiftGroup;

  public final CardView layCard;

  public final LinearLayout layContainer;

  public final LinearLayout layDraw;

  public final LinearLayout layGiftGroupDescription;

  public final CardView layGiftGroupMenu;

  public final LinearLayout layGiftMenu;

  public final LinearLayout layGroupMenu;

  public final FrameLayout layHeaderContainer;

  public final LinearLayout layNotWinner;

  public final LinearLayout layNumber;

  public final FrameLayout layNumberContainer;

  public final ConstraintLayout layParentContainer;

  public final FrameLayout layParentRoot;

  public final ConstraintLayout laySelectAllHeader;

  public final FrameLayout layTimer;

  public final LinearLayout layWinner;

  public final LinearLayout layWinningNumber;

  public final View lineSeparator;

  public final RecyclerView recyclerView;

  public final MidoTextView tvAction;

  public final MidoTextView tvCancel;

  public final MidoTextView tvClose;

  public final MidoTextView tvDayTitle;

  /**
   * Together with tvMegaPowerTitle, one of only two text fields typed MidoAutoResizeTextView
   * rather than MidoTextView, so the subclass must supply a view of that type in this constructor
   * position.
   */
  public final MidoAutoResizeTextView tvDescription;

  public final MidoTextView tvDrawDate;

  public final MidoTextView tvGame;

  public final MidoTextView tvGiftGroupDescription;

  public final MidoTextView tvGiftGroupTitle;

  public final MidoTextView tvGo;

  public final MidoTextView tvHourTitle;

  public final MidoTextView tvJackpot;

  public final MidoTextView tvMegaPower;

  public final MidoAutoResizeTextView tvMegaPowerTitle;

  public final MidoTextView tvMinTitle;

  public final MidoTextView tvNotWinnerTitle;

  public final MidoTextView tvSecondTitle;

  public final MidoTextView tvSelectAll;

  public final MidoTextView tvSeparatorDay;

  public final MidoTextView tvSeparatorHour;

  public final MidoTextView tvSeparatorMin;

  public final MidoTextView tvTimerDay;

  public final MidoTextView tvTimerHour;

  public final MidoTextView tvTimerMin;

  public final MidoTextView tvTimerSecond;

  public final MidoTextView tvWinner;

  public final MidoTextView tvWinningNumber1;

  public final MidoTextView tvWinningNumber2;

  public final MidoTextView tvWinningNumber3;

  public final MidoTextView tvWinningNumber4;

  public final MidoTextView tvWinningNumber5;

  public final MidoTextView tvWinningNumber6;

  /**
   * Starts as null, Java's default for an unset reference, and stays null until a subclass's
   * setViewModel assigns it; callers of getViewModel must handle null before the first
   * setViewModel call.
   */
  protected TicketDetail2ViewModel mViewModel;

  /**
   * Takes the binding component, root view and local field count for the base class, then every
   * view in the same order as the fields are declared, which is alphabetical by name. Many
   * neighbouring parameters share a type; for example, tvWinningNumber1 through tvWinningNumber6
   * are all MidoTextView. A caller that swaps two of them still compiles but silently binds the
   * wrong views, so any reorder here must be matched in every subclass call.
   */
  protected ViewTicketDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameWinner, ImageView imgFacebook,
      ImageView imgInstagram, ImageView imgShare, ImageView imgTwitter, View imgWallet,
      LinearLayout layButtonAction, LinearLayout layButtonGiftGroup, CardView layCard,
      LinearLayout layContainer, LinearLayout layDraw, LinearLayout layGiftGroupDescription,
      CardView layGiftGroupMenu, LinearLayout layGiftMenu, LinearLayout layGroupMenu,
      FrameLayout layHeaderContainer, LinearLayout layNotWinner, LinearLayout layNumber,
      FrameLayout layNumberContainer, ConstraintLayout layParentContainer,
      FrameLayout layParentRoot, ConstraintLayout laySelectAllHeader, FrameLayout layTimer,
      LinearLayout layWinner, LinearLayout layWinningNumber, View lineSeparator,
      RecyclerView recyclerView, MidoTextView tvAction, MidoTextView tvCancel,
      MidoTextView tvClose, MidoTextView tvDayTitle, MidoAutoResizeTextView tvDescription,
      MidoTextView tvDrawDate, MidoTextView tvGame, MidoTextView tvGiftGroupDescription,
      MidoTextView tvGiftGroupTitle, MidoTextView tvGo, MidoTextView tvHourTitle,
      MidoTextView tvJackpot, MidoTextView tvMegaPower,
      MidoAutoResizeTextView tvMegaPowerTitle, MidoTextView tvMinTitle,
      MidoTextView tvNotWinnerTitle, MidoTextView tvSecondTitle, MidoTextView tvSelectAll,
      MidoTextView tvSeparatorDay, MidoTextView tvSeparatorHour, MidoTextView tvSeparatorMin,
      MidoTextView tvTimerDay, MidoTextView tvTimerHour, MidoTextView tvTimerMin,
      MidoTextView tvTimerSecond, MidoTextView tvWinner, MidoTextView tvWinningNumber1,
      MidoTextView tvWinningNumber2, MidoTextView tvWinningNumber3,
      MidoTextView tvWinningNumber4, MidoTextView tvWinningNumber5,
      MidoTextView tvWinningNumber6) {
    // The base constructor must run first, as Java requires; each final view field below is then
    // assigned exactly once, which the compiler checks for final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameWinner = frameWinner;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgShare = imgShare;
    this.imgTwitter = imgTwitter;
    this.imgWallet = imgWallet;
    this.layButtonAction = layButtonAction;
    this.layButtonGiftGroup = layButtonGiftGroup;
    this.layCard = layCard;
    this.layContainer = layContainer;
    this.layDraw = layDraw;
    this.layGiftGroupDescription = layGiftGroupDescription;
    this.layGiftGroupMenu = layGiftGroupMenu;
    this.layGiftMenu = layGiftMenu;
    this.layGroupMenu = layGroupMenu;
    this.layHeaderContainer = layHeaderContainer;
    this.layNotWinner = layNotWinner;
    this.layNumber = layNumber;
    this.layNumberContainer = layNumberContainer;
    this.layParentContainer = layParentContainer;
    this.layParentRoot = layParentRoot;
    this.laySelectAllHeader = laySelectAllHeader;
    this.layTimer = layTimer;
    this.layWinner = layWinner;
    this.layWinningNumber = layWinningNumber;
    this.lineSeparator = lineSeparator;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvDayTitle = tvDayTitle;
    this.tvDescription = tvDescription;
    this.tvDrawDate = tvDrawDate;
    this.tvGame = tvGame;
    this.tvGiftGroupDescription = tvGiftGroupDescription;
    this.tvGiftGroupTitle = tvGiftGroupTitle;
    this.tvGo = tvGo;
    this.tvHourTitle = tvHourTitle;
    this.tvJackpot = tvJackpot;
    this.tvMegaPower = tvMegaPower;
    this.tvMegaPowerTitle = tvMegaPowerTitle;
    this.tvMinTitle = tvMinTitle;
    this.tvNotWinnerTitle = tvNotWinnerTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvSeparatorDay = tvSeparatorDay;
    this.tvSeparatorHour = tvSeparatorHour;
    this.tvSeparatorMin = tvSeparatorMin;
    this.tvTimerDay = tvTimerDay;
    this.tvTimerHour = tvTimerHour;
    this.tvTimerMin = tvTimerMin;
    this.tvTimerSecond = tvTimerSecond;
    this.tvWinner = tvWinner;
    this.tvWinningNumber1 = tvWinningNumber1;
    this.tvWinningNumber2 = tvWinningNumber2;
    this.tvWinningNumber3 = tvWinningNumber3;
    this.tvWinningNumber4 = tvWinningNumber4;
    this.tvWinningNumber5 = tvWinningNumber5;
    this.tvWinningNumber6 = tvWinningNumber6;
  }

  /**
   * Left abstract, so the concrete subclass supplies the storing logic; getViewModel only reads
   * mViewModel, so an implementation that does not write that field leaves getViewModel returning
   * null or an older model.
   */
  public abstract void setViewModel(TicketDetail2ViewModel viewModel);

  public TicketDetail2ViewModel getViewModel() {
    return mViewModel;
  }
}
