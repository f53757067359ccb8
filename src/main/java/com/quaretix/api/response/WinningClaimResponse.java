/*
 * Result of a winning claim: an amount, links and an optional free ticket. Each helper forwards to
 * the free ticket and falls back to null, false or 0 when the free ticket is null.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.FreeTicket;
import com.quaretix.api.data.Link;

public class WinningClaimResponse {
    public double winningAmount;
    public FreeTicket freeTicket;
    public Link[] links;

    /**
     * Returns null when no free ticket is attached.
     */
    public String clusterId() {
        return freeTicket != null ? freeTicket.clusterId : null;
    }

    public boolean isSuccessFul() {
        return freeTicket != null && freeTicket.isSuccessFul();
    }

    public boolean isSuccessFulWithNoTicketNumbers() {
        return freeTicket != null && freeTicket.isSuccessFulWithNoTicketNumbers();
    }

    /**
     * Returns 0 when there is no free ticket, so callers need no null check.
     */
    public int totalFreeTickets() {
        return freeTicket != null ? freeTicket.totalFreeTickets : 0;
    }
}
