/*
 * Sorts carts bought for a group into four lists chosen by advance type. Each list is created on
 * its first add and stays null until then, so callers must check each list for null before use.
 */
package com.quaretix.model;

import java.util.ArrayList;
import java.util.List;

public class GroupTicketForGroup {
    public List<TicketOrderCart> ticketForGroup = null;
    public List<TicketOrderCart> ticketForGroupAdvancePlay = null;
    public List<TicketOrderCart> ticketForGroupEveryDraw = null;
    public List<TicketOrderCart> ticketForGroupJackpotAtLeast = null;


    /**
     * Each private add helper creates its list on first use and then appends, keeping insertion
     * order.
     */
    private void addTicketForGroup(TicketOrderCart ticket) {
        if (ticketForGroup == null) {
            ticketForGroup = new ArrayList<>();
        }
        ticketForGroup.add(ticket);
    }

    private void addTicketForGroupAdvancePlay(TicketOrderCart ticket) {
        if (ticketForGroupAdvancePlay == null) {
            ticketForGroupAdvancePlay = new ArrayList<>();
        }
        ticketForGroupAdvancePlay.add(ticket);
    }

    private void addTicketForGroupEveryDraw(TicketOrderCart ticket) {
        if (ticketForGroupEveryDraw == null) {
            ticketForGroupEveryDraw = new ArrayList<>();
        }
        ticketForGroupEveryDraw.add(ticket);
    }

    private void addTicketForGroupJackpotAtLeast(TicketOrderCart ticket) {
        if (ticketForGroupJackpotAtLeast == null) {
            ticketForGroupJackpotAtLeast = new ArrayList<>();
        }
        ticketForGroupJackpotAtLeast.add(ticket);
    }

    /**
     * A null advanceType throws, since switching on a null String fails; any value other than the
     * three named ones goes to the advance-play list.
     */
    public void addByAdvanceType(TicketOrderCart ticket) {
        switch (ticket.advanceType) {
            case "CURRENT_ONLY": {
                addTicketForGroup(ticket);
                break;
            }
            case "BUY_EVERY_DRAW": {
                addTicketForGroupEveryDraw(ticket);
                break;
            }
            case "BUY_WHEN_AT_LEAST": {
                addTicketForGroupJackpotAtLeast(ticket);
                break;
            }
            default: {
                addTicketForGroupAdvancePlay(ticket);
                break;
            }
        }
    }
}
