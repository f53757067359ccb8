/*
 * Exposes the views of a five-tab bar as final public fields: a LinearLayout container and, for
 * each tab, a RelativeLayout, an ImageView and a MidoTextView, plus four badge MidoTextViews and
 * four plain Views. The constructor only stores what ViewBottomNavigationBarBindingImpl passes in
 * after looking the views up, so every field is fixed for the binding's lifetime.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewBottomNavigationBarBinding extends ViewDataBinding {
  public final ImageView imgTabFeed;

  public final ImageView imgTabGame;

  public final ImageView imgTabGroup;

  public final ImageView imgTabOffer;

  public final ImageView imgTabTicket;

  /**
   * This is the root view, taken from slot 0 of the bindings array in the Impl; all the other
   * fields come from slots 1 to 23.
   */
  public final LinearLayout layTabContainer;

  public final RelativeLayout layTabFeed;

  public final RelativeLayout layTabGame;

  public final RelativeLayout layTabGroup;

  public final RelativeLayout layTabOffer;

  public final RelativeLayout layTabTicket;

  /**
   * Only four tabs carry a badge text view and a companion View; the game tab has neither.
   */
  public final MidoTextView tvFeedBadge;

  public final MidoTextView tvGroupBadge;

  public final MidoTextView tvOfferBadge;

  public final MidoTextView tvTabFeed;

  public final MidoTextView tvTabGame;

  public final MidoTextView tvTabGroup;

  public final MidoTextView tvTabOffer;

  public final MidoTextView tvTabTicket;

  public final MidoTextView tvTicketBadge;

  /**
   * In the Impl's slot order each of these sits just before a badge: viewGroup (7) before
   * tvGroupBadge (8), viewGroup2 (12) before tvTicketBadge (13), viewOffer (17) before
   * tvOfferBadge (18), and viewGroup3 (22) before tvFeedBadge (23).
   */
  public final View viewGroup;

  public final View viewGroup2;

  public final View viewGroup3;

  public final View viewOffer;

  protected ViewBottomNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgTabFeed, ImageView imgTabGame, ImageView imgTabGroup,
      ImageView imgTabOffer, ImageView imgTabTicket, LinearLayout layTabContainer,
      RelativeLayout layTabFeed, RelativeLayout layTabGame, RelativeLayout layTabGroup,
      RelativeLayout layTabOffer, RelativeLayout layTabTicket, MidoTextView tvFeedBadge,
      MidoTextView tvGroupBadge, MidoTextView tvOfferBadge, MidoTextView tvTabFeed,
      MidoTextView tvTabGame, MidoTextView tvTabGroup, MidoTextView tvTabOffer,
      MidoTextView tvTabTicket, MidoTextView tvTicketBadge, View viewGroup, View viewGroup2,
      View viewGroup3, View viewOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTabFeed = imgTabFeed;
    this.imgTabGame = imgTabGame;
    this.imgTabGroup = imgTabGroup;
    this.imgTabOffer = imgTabOffer;
    this.imgTabTicket = imgTabTicket;
    this.layTabContainer = layTabContainer;
    this.layTabFeed = layTabFeed;
    this.layTabGame = layTabGame;
    this.layTabGroup = layTabGroup;
    this.layTabOffer = layTabOffer;
    this.layTabTicket = layTabTicket;
    this.tvFeedBadge = tvFeedBadge;
    this.tvGroupBadge = tvGroupBadge;
    this.tvOfferBadge = tvOfferBadge;
    this.tvTabFeed = tvTabFeed;
    this.tvTabGame = tvTabGame;
    this.tvTabGroup = tvTabGroup;
    this.tvTabOffer = tvTabOffer;
    this.tvTabTicket = tvTabTicket;
    this.tvTicketBadge = tvTicketBadge;
    this.viewGroup = viewGroup;
    this.viewGroup2 = viewGroup2;
    this.viewGroup3 = viewGroup3;
    this.viewOffer = viewOffer;
  }
}
