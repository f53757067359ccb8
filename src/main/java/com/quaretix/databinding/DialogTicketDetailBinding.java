/*
 * Holds final references to the twenty views of a ticket detail dialog, plus the
 * TicketDetailViewModel bound to it. The views include the action button, close and wallet images,
 * card and content containers, a loading frame with its progress bar, a recycler list, and custom
 * header, footer, check controller, group selection and winning views. A subclass passes every
 * view into the constructor, which only assigns them. It also implements setViewModel, while
 * getViewModel returns the protected field as stored.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.ticket.TicketDetailViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.TicketDetailCheckController;
import com.quaretix.views.VerticalTextView;
import com.quaretix.views.WinningFreeTicketView;
import com.quaretix.views.ticket.GroupWinningHeaderView;
import com.quaretix.views.ticket.TicketDetailFooterView;
import com.quaretix.views.ticket.TicketDetailHeaderView;
import com.quaretix.views.ticket.TicketManagementGroupSelectionView;
import com.quaretix.views.ticket.WinningNumberView;

public abstract class DialogTicketDetailBinding extends ViewDataBinding {
  public final MidoButton btAction;

  public final FrameLayout frameOverlay;

  public final ImageView imgClose;

  public final ImageView imgWallet;

  public final CardView layCard;

  public final FrameLayout layContainer;

  public final LinearLayout layContent;

  public final LinearLayout layGroupWinningMember;

  public final FrameLayout layLoading;

  public final MidoPopupTransparent layMidoPopup;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final VerticalTextView tvMidoLotto;

  public final TicketDetailCheckController viewCheckController;

  public final TicketManagementGroupSelectionView viewGroupSelection;

  public final GroupWinningHeaderView viewGroupWiningHeader;

  public final TicketDetailFooterView viewTicketFooter;

  public final TicketDetailHeaderView viewTicketHeader;

  public final WinningFreeTicketView viewWinningFree;

  public final WinningNumberView viewWinningNumber;

  /**
   * Set through the subclass's setViewModel. It is null until then, and getViewModel returns it as
   * is.
   */
  protected TicketDetailViewModel mViewModel;

  /**
   * Every view argument is stored in the field of the same name with no checks, so the subclass
   * must pass them in the declared order. Two arguments of the same type, such as layContainer and
   * layLoading, can be swapped without any compile error.
   */
  protected DialogTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, FrameLayout frameOverlay, ImageView imgClose, ImageView imgWallet,
      CardView layCard, FrameLayout layContainer, LinearLayout layContent,
      LinearLayout layGroupWinningMember, FrameLayout layLoading, MidoPopupTransparent layMidoPopup,
      ProgressBar pbLoading, RecyclerView recyclerView, VerticalTextView tvMidoLotto,
      TicketDetailCheckController viewCheckController,
      TicketManagementGroupSelectionView viewGroupSelection,
      GroupWinningHeaderView viewGroupWiningHeader, TicketDetailFooterView viewTicketFooter,
      TicketDetailHeaderView viewTicketHeader, WinningFreeTicketView viewWinningFree,
      WinningNumberView viewWinningNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.frameOverlay = frameOverlay;
    this.imgClose = imgClose;
    this.imgWallet = imgWallet;
    this.layCard = layCard;
    this.layContainer = layContainer;
    this.layContent = layContent;
    this.layGroupWinningMember = layGroupWinningMember;
    this.layLoading = layLoading;
    this.layMidoPopup = layMidoPopup;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.tvMidoLotto = tvMidoLotto;
    this.viewCheckController = viewCheckController;
    this.viewGroupSelection = viewGroupSelection;
    this.viewGroupWiningHeader = viewGroupWiningHeader;
    this.viewTicketFooter = viewTicketFooter;
    this.viewTicketHeader = viewTicketHeader;
    this.viewWinningFree = viewWinningFree;
    this.viewWinningNumber = viewWinningNumber;
  }

  /**
   * How the model is applied to the views, and whether a rebind follows, is left to the subclass.
   */
  public abstract void setViewModel(TicketDetailViewModel viewModel);

  /**
   * Plain read of the field. No binding is triggered, and the result can be null.
   */
  public TicketDetailViewModel getViewModel() {
    return mViewModel;
  }
}
