/*
 * Sorts carts bought for oneself into five lists by advance type. The lists are created on their
 * first add and stay null until then. A "CURRENT_ONLY" cart that carries a subscription goes to
 * the subscription list instead of the plain list. groupSubscriptionCarts then splits the
 * subscription list into groups that share the same number of draws. It reads only that list, so
 * it reflects the carts added before the call.
 */
package com.quaretix.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTicketForMe {
    public List<TicketOrderCart> ticketForMe = null;
    public List<TicketOrderCart> ticketForMeAdvancePlay = null;
    public List<TicketOrderCart> ticketForMeJackpotAtLeast = null;
    public List<TicketOrderCart> ticketForMeEveryDraw = null;
    public List<TicketOrderCart> ticketForMeSubscription = null;
    private void addTicketForMe(TicketOrderCart ticket) {
        if (ticketForMe == null) {
            ticketForMe = new ArrayList<>();
        }
        ticketForMe.add(ticket);
    }

    private void addTicketForMeAdvancePlay(TicketOrderCart ticket) {
        if (ticketForMeAdvancePlay == null) {
            ticketForMeAdvancePlay = new ArrayList<>();
        }
        ticketForMeAdvancePlay.add(ticket);
    }

    private void addTicketForMeEveryDraw(TicketOrderCart ticket) {
        if (ticketForMeEveryDraw == null) {
            ticketForMeEveryDraw = new ArrayList<>();
        }
        ticketForMeEveryDraw.add(ticket);
    }

    private void addTicketForMeJackpotAtLeast(TicketOrderCart ticket) {
        if (ticketForMeJackpotAtLeast == null) {
            ticketForMeJackpotAtLeast = new ArrayList<>();
        }
        ticketForMeJackpotAtLeast.add(ticket);
    }

    private void addTicketForMeSubscription(TicketOrderCart ticket) {
        if (ticketForMeSubscription == null) {
            ticketForMeSubscription = new ArrayList<>();
        }
        ticketForMeSubscription.add(ticket);
    }

    /**
     * A null advanceType throws; any value other than the three named ones goes to the
     * advance-play list.
     */
    public void addByAdvanceType(TicketOrderCart ticket) {
        switch (ticket.advanceType) {
            case "CURRENT_ONLY": {
                // Only "CURRENT_ONLY" carts are checked for a subscription; carts of the other
                // types go to their own lists even when they carry one.
                if (ticket.subscription != null) {
                    addTicketForMeSubscription(ticket);
                } else {
                    addTicketForMe(ticket);
                }
                break;
            }
            case "BUY_EVERY_DRAW": {
                addTicketForMeEveryDraw(ticket);
                break;
            }
            case "BUY_WHEN_AT_LEAST": {
                addTicketForMeJackpotAtLeast(ticket);
                break;
            }
            default: {
                addTicketForMeAdvancePlay(ticket);
                break;
            }
        }
    }

    /**
     * Returns a list of groups and never null; it is empty when there are no subscription carts.
     * For example, carts with 4, 2 and 4 draws give two groups, [first, third] and [second].
     * Within a group the input order is kept, but the order of the groups follows HashMap key
     * iteration.
     */
    public List<List<TicketOrderCart>> groupSubscriptionCarts(){
        List<List<TicketOrderCart>> ticketForMeSubscriptionGroups = new ArrayList<>();

        if(ticketForMeSubscription == null || ticketForMeSubscription.isEmpty()){
           return ticketForMeSubscriptionGroups;
        }

        // Keys are draw counts, so all carts with the same positive count share one list.
        Map<Integer, List<TicketOrderCart>> groupedTickets = new HashMap<>();
        for(TicketOrderCart ticketGroupCart : ticketForMeSubscription) {
           // Carts with a missing subscription or a draw count of zero or less are left out of every
           // group.
           if(ticketGroupCart.subscription != null && ticketGroupCart.subscription.getNumberOfDraws() > 0) {
               int key = ticketGroupCart.subscription.getNumberOfDraws();
               List<TicketOrderCart> ticketOrderCarts = groupedTickets.get(key);

               if (ticketOrderCarts == null) {
                   ticketOrderCarts = new ArrayList<>();
               }
               ticketOrderCarts.add(ticketGroupCart);
               groupedTickets.put(key, ticketOrderCarts);
           }
        }

        if(!groupedTickets.isEmpty()) {
            for (int id : groupedTickets.keySet()){
                List<TicketOrderCart> ticketOrderCartList = groupedTickets.get(id);
                if(ticketOrderCartList == null || ticketOrderCartList.isEmpty()){
                    continue;
                }
                ticketForMeSubscriptionGroups.add(ticketOrderCartList);
            }
        }
        return ticketForMeSubscriptionGroups;
    }
}
