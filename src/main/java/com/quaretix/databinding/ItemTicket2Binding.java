/*
 * Holds typed references to the views of the item_ticket_2 layout and the ItemTicket2ViewModel
 * they display, so callers reach each view as a field instead of searching by id. The static
 * inflate methods inflate that layout through the data binding runtime and return the binding. The
 * concrete subclass that the runtime creates passes every view to the constructor and fills
 * mViewModel. Views are fixed at construction, while the view model can be replaced later.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.ticket.TicketTimerView;

public abstract class ItemTicket2Binding extends ViewDataBinding {

  public final View bannerGiftTicket;

  public final ImageView imgBannerGift;

  public final ImageView imgShare;

  public final FrameLayout layBanner;

  public final CardView layCard;

  public final LinearLayout layContainer;

  public final LinearLayout layDraw;

  public final FrameLayout layFrameBanner;

  public final LinearLayout layNumber;

  public final FrameLayout layNumberContainer;

  public final RecyclerView recyclerView;

  public final MidoTextView tvBannerLabel;

  public final MidoTextView tvDrawDate;

  public final MidoTextView tvGame;

  public final MidoTextView tvJackpot;

  public final MidoTextView tvMegaPower;

  public final MidoTextView tvMegaPowerNumber;

  public final MidoButton tvTotalPicked;

  public final TicketTimerView viewTimer;

  /**
   * Model currently bound. It is protected so the generated subclass can set it and read it when
   * writing views or handling clicks, and it is null until a model is assigned.
   */
  protected ItemTicket2ViewModel mViewModel;

  protected ItemTicket2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View bannerGiftTicket, ImageView imgBannerGift, ImageView imgShare, FrameLayout layBanner,
      CardView layCard, LinearLayout layContainer, LinearLayout layDraw,
      FrameLayout layFrameBanner, LinearLayout layNumber, FrameLayout layNumberContainer,
      RecyclerView recyclerView, MidoTextView tvBannerLabel, MidoTextView tvDrawDate,
      MidoTextView tvGame, MidoTextView tvJackpot, MidoTextView tvMegaPower,
      MidoTextView tvMegaPowerNumber, MidoButton tvTotalPicked, TicketTimerView viewTimer) {
    // The base class records the root view and the count of observed local fields first. Each view
    // argument is then stored as it is, one per final field, so no view can be swapped after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGiftTicket = bannerGiftTicket;
    this.imgBannerGift = imgBannerGift;
    this.imgShare = imgShare;
    this.layBanner = layBanner;
    this.layCard = layCard;
    this.layContainer = layContainer;
    this.layDraw = layDraw;
    this.layFrameBanner = layFrameBanner;
    this.layNumber = layNumber;
    this.layNumberContainer = layNumberContainer;
    this.recyclerView = recyclerView;
    this.tvBannerLabel = tvBannerLabel;
    this.tvDrawDate = tvDrawDate;
    this.tvGame = tvGame;
    this.tvJackpot = tvJackpot;
    this.tvMegaPower = tvMegaPower;
    this.tvMegaPowerNumber = tvMegaPowerNumber;
    this.tvTotalPicked = tvTotalPicked;
    this.viewTimer = viewTimer;
  }

  /**
   * Passes the process-wide default binding component, so callers without a custom component get
   * the usual binding.
   */
  public static ItemTicket2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicket2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_ticket_2 under root and attaches it only when attachToRoot is true. The cast
    // relies on the runtime building the binding class registered for that layout.
    return (ItemTicket2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket_2, root, attachToRoot, component);
  }
}
