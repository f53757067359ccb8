/*
 * Records an e-commerce purchase summary for a pending ticket order in shared preferences. The
 * quantity comes from all ticket groups. Draw, game and jackpot details are looked up in MemCache
 * from the first ticket of the first group, and the recipient type comes from the first cart's
 * buyingFor.
 */
package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.model.EcomercePurchase;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderProvider {
    /**
     * build an EcomercePurchase from the pending order and its ticket groups
     * and save it to shared preferences.
     */
    public static void savePurchaseOrder(OrderTicketPending purchaseOrder, ArrayList<ArrayList<Ticket>> purchaseTicketGroups, double ticketsCost, double serviceFee) {
        if (purchaseOrder == null) return;

        List<TicketOrderCart> tickets = purchaseOrder.tickets;
        // Nothing is saved without a pending order, a non-empty cart list and a ticket group list.
        if (tickets == null || tickets.size() <= 0 || purchaseTicketGroups == null) return;

        EcomercePurchase ecommerce = new EcomercePurchase();
        ecommerce.ticketOrderCarts = purchaseOrder.tickets;
        ecommerce.serviceFee = serviceFee;
        ecommerce.ticketsCost = ticketsCost;
        // Quantity is the total number of tickets over all groups, e.g. groups of 2 and 3 give 5.
        for (ArrayList<Ticket> sublist : purchaseTicketGroups) {
            ecommerce.quantity += sublist.size();
        }
        if (purchaseTicketGroups.size() > 0) {
            if (purchaseTicketGroups.get(0).size() > 0) {
                Ticket ticket = purchaseTicketGroups.get(0).get(0);
                // When the draw is not cached, drawId, gameName and jackpotSize stay unset; a
                // missing game leaves only gameName unset.
                Draw draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(ticket.drawId);
                if (draw != null) {
                    ecommerce.drawId = draw.drawId;
                    Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(draw.gameId);
                    if (game != null) {
                        ecommerce.gameName = game.gameName;
                    }
                    ecommerce.jackpotSize = draw.jackpotValue;
                }

                //determine the purchase type
                switch (purchaseOrder.tickets.get(0).buyingFor) {
                    // Values other than ME, GIFT and GROUP leave recipientType unset.
                    case "ME":
                        ecommerce.recipientType = "self";
                        break;

                    case "GIFT":
                        ecommerce.recipientType = "gift";
                        break;

                    case "GROUP":
                        ecommerce.recipientType = "group";
                        break;
                }
            }
        }

        // Set from hasActiveOrder at the moment of saving.
        ecommerce.isInitialOrder = AndroidApp.getInstance().hasActiveOrder();

        //save to shared preferences
        MidoSharedPreferences.setEcommercePurchase(AndroidApp.getInstance(), ecommerce);
    }
}
