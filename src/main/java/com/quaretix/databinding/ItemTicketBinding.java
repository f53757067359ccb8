/*
 * Holds typed references to the views of the item_ticket layout and the ItemTicketViewModel they
 * show, so code reaches each view as a field rather than by id lookup. The static inflate methods
 * inflate that layout through the data binding runtime and return the binding object. The concrete
 * subclass the runtime creates passes every view to the constructor. Besides the ticket rows, it
 * exposes an owner row with an avatar, an action button and a vertical text view.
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

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.ItemTicketViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.VerticalTextView;
import com.quaretix.views.ticket.TicketTimerView;

public abstract class ItemTicketBinding extends ViewDataBinding {

  public final View bannerGiftTicket;

  public final MidoButton btAction;

  public final AvatarView imgAvatar;

  public final ImageView imgBannerGift;

  public final FrameLayout layBanner;

  public final CardView layCard;

  public final LinearLayout layContainer;

  public final LinearLayout layDraw;

  public final FrameLayout layFrameBanner;

  public final LinearLayout layNumber;

  public final FrameLayout layNumberContainer;

  public final LinearLayout layOwner;

  public final MidoTextView tvBannerLabel;

  public final MidoTextView tvDrawDate;

  public final MidoTextView tvGame;

  public final MidoTextView tvJackpot;

  public final MidoTextView tvMegaPower;

  public final VerticalTextView tvMidoLotto;

  public final MidoTextView tvTotalPicked;

  public final TicketTimerView viewTimer;

  /**
   * Bound model. It is protected so the generated subclass can assign it and read it during
   * binding, and it is null until one is set.
   */
  protected ItemTicketViewModel mViewModel;

  protected ItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bannerGiftTicket, MidoButton btAction, AvatarView imgAvatar, ImageView imgBannerGift,
      FrameLayout layBanner, CardView layCard, LinearLayout layContainer, LinearLayout layDraw,
      FrameLayout layFrameBanner, LinearLayout layNumber, FrameLayout layNumberContainer,
      LinearLayout layOwner, MidoTextView tvBannerLabel, MidoTextView tvDrawDate,
      MidoTextView tvGame, MidoTextView tvJackpot, MidoTextView tvMegaPower,
      VerticalTextView tvMidoLotto, MidoTextView tvTotalPicked, TicketTimerView viewTimer) {
    // The base class records the root view and the number of observed local fields first. Each
    // view is then stored in its own final field, so none can be replaced after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGiftTicket = bannerGiftTicket;
    this.btAction = btAction;
    this.imgAvatar = imgAvatar;
    this.imgBannerGift = imgBannerGift;
    this.layBanner = layBanner;
    this.layCard = layCard;
    this.layContainer = layContainer;
    this.layDraw = layDraw;
    this.layFrameBanner = layFrameBanner;
    this.layNumber = layNumber;
    this.layNumberContainer = layNumberContainer;
    this.layOwner = layOwner;
    this.tvBannerLabel = tvBannerLabel;
    this.tvDrawDate = tvDrawDate;
    this.tvGame = tvGame;
    this.tvJackpot = tvJackpot;
    this.tvMegaPower = tvMegaPower;
    this.tvMidoLotto = tvMidoLotto;
    this.tvTotalPicked = tvTotalPicked;
    this.viewTimer = viewTimer;
  }

  public static ItemTicketBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so plain callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicketBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_ticket under root and attaches it only when attachToRoot is true. The cast
    // relies on the runtime creating the binding class registered for that layout.
    return (ItemTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket, root, attachToRoot, component);
  }
}
