/*
 * Gives direct access to every view of the help history detail layout and to the
 * HelpHistoryDetailViewModel that the layout reads. Each view reference is final and assigned once
 * in the constructor, so the set of views stays fixed for the life of the binding. Only the view
 * model can change, and only through the abstract setViewModel that a subclass provides. Instances
 * come from inflate, which loads the fragment_help_history_detail layout and casts the result to
 * this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpHistoryDetailViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentHelpHistoryDetailBinding extends ViewDataBinding {
  /**
   * The image views and the layout containers below are exposed as their concrete widget types, so
   * callers can use widget-specific methods on them without a cast.
   */
  public final ImageView imgArrowDown;

  public final ImageView imgIconGame;

  public final FrameLayout layGameContainer;

  public final LinearLayout layMegaPowerNumber;

  public final LinearLayout layNumber;

  public final LinearLayout layTicketsPlayers;

  public final LinearLayout layWinningFreeTicket;

  public final LinearLayout layWinningNumber;

  public final LinearLayout layWinningShare;

  public final LinearLayout layWonFreeTicket;

  /**
   * lineSeparatorWinningNumber is held as a plain View, so only View methods are available on it
   * without a cast.
   */
  public final View lineSeparatorWinningNumber;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final MidoTextView tvDate;

  public final MidoTextView tvDayMonth;

  public final MidoTextView tvDayWeek;

  public final MidoTextView tvFreeTicketForGroup;

  public final MidoTextView tvGameName;

  public final MidoTextView tvGotoDetail;

  public final MidoTextView tvJackpotValue;

  public final MidoTextView tvNumberMegaPower;

  public final MidoTextView tvOwnershipTitle;

  public final MidoTextView tvOwnershipValue;

  public final MidoTextView tvQuantityPlayer;

  public final MidoTextView tvQuantityTicket;

  public final MidoTextView tvTitle;

  public final MidoTextView tvTitleMegaPower;

  public final MidoTextView tvTotal;

  public final MidoTextView tvTotalValue;

  public final MidoTextView tvWinningCollected;

  /**
   * The six winning-number text views are separate fields rather than an array, so any code that
   * fills them must address each one by name, from tvWinningNumberOne to tvWinningNumberSix.
   */
  public final MidoTextView tvWinningNumberFive;

  public final MidoTextView tvWinningNumberFour;

  public final MidoTextView tvWinningNumberOne;

  public final MidoTextView tvWinningNumberSix;

  public final MidoTextView tvWinningNumberThree;

  public final MidoTextView tvWinningNumberTwo;

  public final MidoTextView tvWinningShareTitle;

  public final MidoTextView tvWinningsShareValue;

  public final MidoTextView tvWonFreeTicket;

  public final MidoTextView tvYourMegaPower;

  /**
   * Null until a subclass's setViewModel stores a model; it is protected so the subclass can read
   * it while binding.
   */
  protected HelpHistoryDetailViewModel mViewModel;

  /**
   * Many arguments share the MidoTextView type, so the compiler cannot catch two of them passed in
   * the wrong order. Each argument is stored in the field with the same name.
   */
  protected FragmentHelpHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgArrowDown, ImageView imgIconGame,
      FrameLayout layGameContainer, LinearLayout layMegaPowerNumber, LinearLayout layNumber,
      LinearLayout layTicketsPlayers, LinearLayout layWinningFreeTicket,
      LinearLayout layWinningNumber, LinearLayout layWinningShare, LinearLayout layWonFreeTicket,
      View lineSeparatorWinningNumber, ProgressBar pbLoading, RecyclerView recyclerView,
      MidoTextView tvDate, MidoTextView tvDayMonth, MidoTextView tvDayWeek,
      MidoTextView tvFreeTicketForGroup, MidoTextView tvGameName, MidoTextView tvGotoDetail,
      MidoTextView tvJackpotValue, MidoTextView tvNumberMegaPower, MidoTextView tvOwnershipTitle,
      MidoTextView tvOwnershipValue, MidoTextView tvQuantityPlayer, MidoTextView tvQuantityTicket,
      MidoTextView tvTitle, MidoTextView tvTitleMegaPower, MidoTextView tvTotal,
      MidoTextView tvTotalValue, MidoTextView tvWinningCollected, MidoTextView tvWinningNumberFive,
      MidoTextView tvWinningNumberFour, MidoTextView tvWinningNumberOne,
      MidoTextView tvWinningNumberSix, MidoTextView tvWinningNumberThree,
      MidoTextView tvWinningNumberTwo, MidoTextView tvWinningShareTitle,
      MidoTextView tvWinningsShareValue, MidoTextView tvWonFreeTicket,
      MidoTextView tvYourMegaPower) {
    // The local field count passed to the parent sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrowDown = imgArrowDown;
    this.imgIconGame = imgIconGame;
    this.layGameContainer = layGameContainer;
    this.layMegaPowerNumber = layMegaPowerNumber;
    this.layNumber = layNumber;
    this.layTicketsPlayers = layTicketsPlayers;
    this.layWinningFreeTicket = layWinningFreeTicket;
    this.layWinningNumber = layWinningNumber;
    this.layWinningShare = layWinningShare;
    this.layWonFreeTicket = layWonFreeTicket;
    this.lineSeparatorWinningNumber = lineSeparatorWinningNumber;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvDayMonth = tvDayMonth;
    this.tvDayWeek = tvDayWeek;
    this.tvFreeTicketForGroup = tvFreeTicketForGroup;
    this.tvGameName = tvGameName;
    this.tvGotoDetail = tvGotoDetail;
    this.tvJackpotValue = tvJackpotValue;
    this.tvNumberMegaPower = tvNumberMegaPower;
    this.tvOwnershipTitle = tvOwnershipTitle;
    this.tvOwnershipValue = tvOwnershipValue;
    this.tvQuantityPlayer = tvQuantityPlayer;
    this.tvQuantityTicket = tvQuantityTicket;
    this.tvTitle = tvTitle;
    this.tvTitleMegaPower = tvTitleMegaPower;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.tvWinningCollected = tvWinningCollected;
    this.tvWinningNumberFive = tvWinningNumberFive;
    this.tvWinningNumberFour = tvWinningNumberFour;
    this.tvWinningNumberOne = tvWinningNumberOne;
    this.tvWinningNumberSix = tvWinningNumberSix;
    this.tvWinningNumberThree = tvWinningNumberThree;
    this.tvWinningNumberTwo = tvWinningNumberTwo;
    this.tvWinningShareTitle = tvWinningShareTitle;
    this.tvWinningsShareValue = tvWinningsShareValue;
    this.tvWonFreeTicket = tvWonFreeTicket;
    this.tvYourMegaPower = tvYourMegaPower;
  }

  public abstract void setViewModel(HelpHistoryDetailViewModel viewModel);

  /**
   * Returns the last model passed to setViewModel, or null if none has been passed.
   */
  public HelpHistoryDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHelpHistoryDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, if one has been set, so most callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpHistoryDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the layout inflates to a binding of this type, because
    // inflateInternal picks the binding class from the layout resource.
    return (FragmentHelpHistoryDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_history_detail, root, attachToRoot, component);
  }
}
