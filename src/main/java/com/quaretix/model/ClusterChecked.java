/*
 * Compares each ticket in a cluster against a draw's sorted winning numbers and keeps one
 * TicketChecked per ticket id, recording for each number position whether it matched. checkTickets
 * drives the work: it looks up the game, fetches the winning numbers, matches every number of each
 * ticket whose record is incomplete through isNumberMatched, and stores the result with putTicket.
 * For games that GameUtils identifies as Fantasy 5, a ticket whose numberMatched equals 2 sets
 * hasFreeTicket, and individualFreeTickets is then recounted over all stored records.
 */
package com.quaretix.model;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.utils.GameUtils;

import app.util.NumberUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClusterChecked {
    public int individualFreeTickets;
    public Map<String, TicketChecked> ticketCheckedMap;
    public boolean hasFreeTicket;

    /**
     * The last winning entry is the special number, unless the game has no special numbers and
     * 5 or more regular ones. In that case every entry is regular.
     */
    private boolean isNumberMatched(String number, int position, String[] strWinning, Game game) {
        // Example: a draw with 5 regular numbers and 1 special number has 6 entries, so entries 0
        // to 4 are regular; for a game with 0 special and 5 regular numbers, all 5 entries count
        // as regular.
        int winningLength = strWinning.length-1;
        if(game.specialNumbersCount == 0 && game.regularNumbersCount >= 5) {
            winningLength = strWinning.length;
        }
        // A ticket number before winningLength is searched for among all regular winning entries,
        // in any order. A later position is compared only with the special entry, and only when
        // one exists, so it returns false when every entry is regular.
        if(position < winningLength) {
            for(int j = 0; j < winningLength; j++) {
                String strWin = strWinning[j];
                // A single-digit winning entry gets a leading zero, so 7 becomes 07 before the
                // string comparison.
                if(strWin.length() == 1) {
                    strWin = "0" + strWin;
                }
                if(strWin.equals(number))
                    return true;
            }
        }else if(winningLength < strWinning.length) {
            String strWinSpecial = strWinning[strWinning.length-1];
            if(strWinSpecial.length() == 1) {
                strWinSpecial = "0" + strWinSpecial;
            }
            if(strWinSpecial.equals(number))
                return true;
        }
        return false;
    }

    /**
     * The map is created on first use, and a record with an existing ticket id replaces the old
     * one.
     */
    public void putTicket(TicketChecked ticketChecked) {
        if(this.ticketCheckedMap == null) {
            this.ticketCheckedMap = new HashMap<>();
        }
        this.ticketCheckedMap.put(ticketChecked.ticketId, ticketChecked);
    }

    /**
     * Does nothing when the cluster has no tickets or no game matches the draw's game id.
     */
    public void checkTickets(Cluster cluster, Draw draw) {
        Game game = GameProvider.getGameById(draw.gameId);
        Collection<Ticket> tickets = cluster.content;
        if(tickets != null && !tickets.isEmpty() && game != null) {
            String[] strWinning = DrawProvider.getSortedWinningNumbers(draw);
            boolean isF5 = GameUtils.isFantasy5Game(game);
            for (Ticket ticket : cluster.content) {
                TicketChecked ticketChecked = getTicketChecked(ticket.ticketId);
                // Only records that report themselves incomplete are recomputed; a stored complete
                // record is left as it is.
                if(ticketChecked.isIncomplete()) {
                    ticketChecked.ticketId = ticket.ticketId;
                    String[] numbers = ticket.numbers.split(" ");
                    numbers = NumberUtils.padSingleDigits(numbers);
                    for (int i = 0; i < numbers.length; i++) {
                        boolean found = false;
                        // A ticket number of 0 or 00 is treated as an empty slot and recorded as
                        // not matched without any search.
                        if (!numbers[i].equals("0") && !numbers[i].equals("00")) {
                            found = isNumberMatched(numbers[i], i, strWinning, game);
                        }
                        ticketChecked.setNumberMatched(i, found);
                    }

                    // This class sets the flag only here and never clears it, so once any ticket
                    // qualifies the flag stays true across later calls.
                    if (isF5 && ticketChecked.numberMatched == 2 && !hasFreeTicket) {
                        this.hasFreeTicket = true;
                    }

                    putTicket(ticketChecked);
                }
            }
            // The free count is refreshed only for Fantasy 5 games and only after all tickets are
            // stored, so it includes records kept from earlier calls.
            if(isF5) {
                updateFreeTickets();
            }
        }
    }

    /**
     * Never returns null: an unknown id, or an id stored with a null entry, yields a fresh
     * TicketChecked that is not yet in the map until putTicket adds it.
     */
    public TicketChecked getTicketChecked(String ticketId) {
        TicketChecked ticketChecked = null;
        if(containsTicket(ticketId)) {
            ticketChecked = ticketCheckedMap.get(ticketId);
            if(ticketChecked != null) return ticketChecked;
        }
        return new TicketChecked();
    }

    public boolean containsTicket(String ticketId) {
        return this.ticketCheckedMap != null && ticketCheckedMap.containsKey(ticketId);
    }

    /**
     * Returns 0 unless hasFreeTicket is set; otherwise it counts stored records whose
     * numberMatched is exactly 2, so records with 2, 3 and 2 give 2.
     */
    public int countFreeTickets() {
        int free = 0;
        if(hasFreeTicket && this.ticketCheckedMap != null && !this.ticketCheckedMap.isEmpty()) {
            Set<String> keys = this.ticketCheckedMap.keySet();
            for (String key : keys) {
                TicketChecked ticketChecked = ticketCheckedMap.get(key);
                if (ticketChecked != null && ticketChecked.numberMatched == 2) {
                    free++;
                }
            }
        }
        return free;
    }

    public void updateFreeTickets() {
        this.individualFreeTickets = countFreeTickets();
    }
}
