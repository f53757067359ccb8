/*
 * Holds one ticket placed in the order cart, together with its game, draw, picked time,
 * subscription, buyer and advance-play settings. The cart's bet flag is mirrored on the wrapped
 * Ticket. setBetTicket and resetBetTicket write both places, so changing only one field leaves
 * them out of step.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.api.data.Ticket;
import com.quaretix.constant.NumberType;
import com.quaretix.model.subscription.CartSubscription;

public class TicketOrderCart {
    public Ticket ticket;
    public boolean betTicket;
    public String gameId;
    public String gameName;
    public Integer gameDrawId;
    public long dateTimePick;   // field get date pick of a ticket
    public CartSubscription subscription;
    public String buyingFor;
    public String gameBundleId;
    public boolean isAdvancePlay;
    /**
     * Advance play starts at 'CURRENT_ONLY' with zero further draws.
     */
    public String advanceType = "CURRENT_ONLY";
    public int numOfNextDraw = 0;

    public int atLeastJackpotValue = 0;

    public void resetBetTicket() {
        if (betTicket) betTicket = false;
        if (ticket != null && ticket.betTicket) ticket.betTicket = false;
    }

    public boolean hasSubscription() {
        return subscription != null;
    }

    public boolean isGift() {
        return !TextUtils.isEmpty(buyingFor) && buyingFor.equals("GIFT");
    }

    public boolean isForMe() {
        return !TextUtils.isEmpty(buyingFor) && buyingFor.equals("ME");
    }

    public boolean isSameTicket(TicketOrderCart ticketOrderCart) {
        // Two cart entries match when the game id, the ticket's number string and the picked time
        // are all equal; both entries need a non-null gameId and ticket.
        return gameId.equals(ticketOrderCart.gameId) && ticket.numbers.equals(ticketOrderCart.ticket.numbers) && dateTimePick == ticketOrderCart.dateTimePick;
    }

    public boolean hasGameBundle() {
        return gameBundleId != null && !gameBundleId.isEmpty();
    }

    public boolean hasValidNumberType() {
        // True only when a ticket is present and NumberType.isQuickPickApi accepts its number
        // type.
        return ticket != null && NumberType.isQuickPickApi(ticket.numberType);
    }

    public void setSubscription(boolean isSubscription) {
        // Turning the subscription on replaces any existing one with a fresh CartSubscription;
        // turning it off drops it, so hasSubscription then returns false.
        if (!isSubscription) {
            this.subscription = null;
        } else {
            this.subscription = new CartSubscription(null, 1, 0);
        }
    }

    public void setBetTicket(boolean betTicket) {
        this.betTicket = betTicket;
        if (ticket != null) ticket.betTicket = betTicket;
    }

    public void setNumbers(String numbers) {
        // Does nothing when no ticket is attached.
        if (ticket != null) ticket.numbers = numbers;
    }
}
