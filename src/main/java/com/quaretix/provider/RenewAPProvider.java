/*
 * Converts a renewal request into pending ticket-order cart entries and stores them in shared
 * preferences. renewAdvancePlay looks up the game and its active draw in MemCache, builds one cart
 * entry per ticket-number group, appends them to the loaded pending order and saves it. The
 * callback is invoked synchronously with true only when at least one entry was saved.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.constant.AdvanceType;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;

public class RenewAPProvider {
    public static void renewAdvancePlay(RenewAdvancePlay renewInfo, ResultCallback<Boolean> callback) {
        // Parsed as a double and truncated, so "3.0" and "3.9" both give 3; an unparsable value
        // fails the advancePlay > 0 check below.
        int advancePlay = (int)NumberUtils.parseDoubleSafe(renewInfo.advancePlay);
        Game game = TextUtils.isEmpty(renewInfo.gameId) ? null : MemCache.getInstance(AndroidApp.getInstance()).getGame(renewInfo.gameId);
        // The draw is looked up only when the game exists, so a missing game id, game or active
        // draw leaves result false.
        Draw draw = game == null ? null : MemCache.getInstance(AndroidApp.getInstance()).getActiveDraw(game.gameId);

        boolean result = false;

        if(advancePlay > 0 && game != null && draw != null) {
            String ticketNumbers = renewInfo.ticketNumbers;
            List<TicketOrderCart> listTicketOrderCart = new ArrayList<>();

            if(!TextUtils.isEmpty(ticketNumbers)) {
                // Each ':'-separated group becomes its own ticket, e.g. "1 2 3:4 5 6" gives two
                // cart entries; blank groups are skipped.
                String[] asTicketNumbers = ticketNumbers.split(":");
                // One timestamp shared by every entry of this renewal.
                long dateTimePick = System.currentTimeMillis();

                for(String originTicketNumbers : asTicketNumbers) {
                    originTicketNumbers = originTicketNumbers.trim();
                    if(!TextUtils.isEmpty(originTicketNumbers)) {
                        String advanceType = AdvanceType.toAdvanceTypeName(advancePlay);

                        Ticket ticket = new Ticket();
                        ticket.drawId = draw.drawId;
                        ticket.advanceType = advanceType;
                        ticket.numbers = originTicketNumbers;
                        ticket.numberType = renewInfo.numberType;

                        if(TextUtils.isEmpty(ticket.numberType)) {
                            ticket.numberType = "NONE";
                        }

                        TicketOrderCart ticketOrderCart = new TicketOrderCart();
                        ticketOrderCart.advanceType = advanceType;
                        ticketOrderCart.dateTimePick = dateTimePick;
                        ticketOrderCart.gameId = game.gameId;
                        ticketOrderCart.gameName = game.gameDisplayName();
                        ticketOrderCart.gameDrawId = NumberUtils.parseIntSafe(draw.gameDrawId);

                        if(TextUtils.isEmpty(renewInfo.groupId)) {
                            ticketOrderCart.buyingFor = "ME";
                        }else {
                            ticketOrderCart.buyingFor = "GROUP";
                        }

                        // Stores one less than the advance count, e.g. 3 gives 2.
                        ticketOrderCart.numOfNextDraw = advancePlay - 1;
                        ticketOrderCart.ticket = ticket;

                        listTicketOrderCart.add(ticketOrderCart);
                    }
                }
            }

            // Saved only when something was added, so an empty or all-blank ticketNumbers leaves
            // the stored pending order untouched and reports false.
            if(listTicketOrderCart.size() > 0) {
                OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
                orderTicketPending.tickets.addAll(listTicketOrderCart);

                MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getInstance(), orderTicketPending);

                result = true;
            }
        }

        callback.onCallback(result);
    }
}
