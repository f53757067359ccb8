/*
 * A lazily created, process-wide holder for in-memory ordering state: the cart list, tickets
 * queued for the next payment, advance-play tickets, the selected group, favorites, and reload and
 * deletion flags. ObjectProvider's quick-pick builders append to the cart list through
 * addTicketOrderCarts. The lists are created only on first add, so getters can return null.
 * reset() drops the instance, so the next getInstance() call starts from empty state.
 */
package com.quaretix.provider;

import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Group;
import com.quaretix.constant.AdvanceType;
import com.quaretix.model.TicketAdvancePlay;
import com.quaretix.model.TicketOrderCart;

import java.util.ArrayList;
import java.util.List;

public class OrderTicketProvider {
  private static OrderTicketProvider mInstance;
  private List<TicketOrderCart> mNextPaymentTickets;
  private List<TicketOrderCart> mTicketOrderCarts;
  private List<TicketAdvancePlay> mAdvancePlayTickets;
  private Group mGroup;
  private boolean mNeedReloadTotalNumberCart;
  private List<Favorite> mFavorites;
  private boolean mNeedReloadFavorite;
  private boolean mHasTicketDeleted;

  private OrderTicketProvider() {
  }

  /**
   * Double-checked creation under the class lock, so concurrent first calls end up sharing one
   * instance.
   */
  public static OrderTicketProvider getInstance() {
    if (mInstance == null) {
      synchronized (OrderTicketProvider.class) {
        if (mInstance == null) {
          mInstance = new OrderTicketProvider();
        }
      }
    }

    return mInstance;
  }

  /**
   * Adds up, per cart, the value from AdvanceType.parseAdvanceType, multiplied by the
   * subscription's draw count when there is a subscription. For example, a value of 2 with a
   * 3-draw subscription adds 6, and an empty list gives 0.
   */
  public static int calculateCartTotal(List<TicketOrderCart> carts) {
    int total = 0;
    for(TicketOrderCart cart : carts) {
      int totalValue = AdvanceType.parseAdvanceType(cart.advanceType);

      if (cart.subscription != null) {
        totalValue *= cart.subscription.getNumberOfDraws();
      }

      total += totalValue;
    }

    return total;
  }

  public void addNextPaymentTickets(List<TicketOrderCart> ticketOrderCarts) {
    if (this.mNextPaymentTickets == null) {
      this.mNextPaymentTickets = new ArrayList<>();
    }
    this.mNextPaymentTickets.addAll(ticketOrderCarts);
  }

  public void addTicketOrderCart(TicketOrderCart ticketOrderCart) {
    if (mTicketOrderCarts == null) {
      mTicketOrderCarts = new ArrayList<>();
    }
    mTicketOrderCarts.add(ticketOrderCart);
  }

  public void addTicketOrderCarts(List<TicketOrderCart> ticketOrderCarts) {
    for (TicketOrderCart ticketOrderCart : ticketOrderCarts) {
      addTicketOrderCart(ticketOrderCart);
    }
  }

  public int getAdvancePlayTicketCount() {
    return mAdvancePlayTickets != null ? mAdvancePlayTickets.size() : 0;
  }

  /**
   * Sets the list to null after clearing it, so getNextPaymentTickets returns null until the next
   * add.
   */
  public void clearNextPaymentTickets() {
    if (this.mNextPaymentTickets != null) {
      this.mNextPaymentTickets.clear();
      this.mNextPaymentTickets = null;
    }
  }

  /**
   * Unlike clearNextPaymentTickets, this keeps the empty list object.
   */
  public void clearTicketOrderCarts() {
    if (this.mTicketOrderCarts != null && this.mTicketOrderCarts.size() > 0) {
      this.mTicketOrderCarts.clear();
    }
  }

  public List<TicketAdvancePlay> getAdvancePlayTickets() {
    return mAdvancePlayTickets;
  }

  public List<Favorite> getFavorites() {
    return this.mFavorites;
  }

  public Group getGroup() {
    return this.mGroup;
  }

  public List<TicketOrderCart> getNextPaymentTickets() {
    return this.mNextPaymentTickets;
  }

  public boolean hasTicketDeleted() {
    return this.mHasTicketDeleted;
  }

  public boolean isNeedReloadFavorite() {
    return this.mNeedReloadFavorite;
  }

  public boolean isNeedReloadTotalNumberCart() {
    return this.mNeedReloadTotalNumberCart;
  }

  /**
   * Clears the group and the reload flag, then drops the singleton so the next getInstance()
   * creates a fresh provider.
   */
  public void reset() {
    this.mNeedReloadTotalNumberCart = false;
    if (this.mGroup != null) {
      this.mGroup = null;
    }
    mInstance = null;
  }

  /**
   * Removes only the first favorite whose id equals the given one; entries with a null id never
   * match.
   */
  public void removeFavorite(Favorite favorite) {
    if (this.mFavorites != null && this.mFavorites.size() > 0) {
      for (int i = 0; i < this.mFavorites.size(); i++) {
        String id = this.mFavorites.get(i).id;
        if (id != null && id.equals(favorite.id)) {
          this.mFavorites.remove(i);
          return;
        }
      }
    }
  }

  public void addAdvancePlayTickets(List<TicketAdvancePlay> tickets) {
    // Passing null discards the stored list, while a non-null list is appended to the existing
    // entries.
    if (tickets == null) {
      this.mAdvancePlayTickets = null;
      return;
    }

    if (this.mAdvancePlayTickets == null) {
      this.mAdvancePlayTickets = new ArrayList<>();
    }
    this.mAdvancePlayTickets.addAll(tickets);
  }

  public void setFavorites(List<Favorite> favorites) {
    this.mFavorites = favorites;
  }

  public void setGroup(Group group) {
    this.mGroup = group;
  }

  public void setHasTicketDeleted(boolean hasTicketDeleted) {
    this.mHasTicketDeleted = hasTicketDeleted;
  }

  public void setNeedReloadFavorite(boolean needReloadFavorite) {
    this.mNeedReloadFavorite = needReloadFavorite;
  }

  public void setNeedReloadTotalNumberCart(boolean needReloadTotalNumberCart) {
    this.mNeedReloadTotalNumberCart = needReloadTotalNumberCart;
  }
}
