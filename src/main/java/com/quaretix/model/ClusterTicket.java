/*
 * Extends Cluster with its own ticket list and checks whether every ticket in that list has a
 * valid winning amount.
 */
package com.quaretix.model;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Ticket;

import java.io.Serializable;
import java.util.List;

public class ClusterTicket extends Cluster implements Serializable {
    public List<Ticket> tickets;

    /**
     * A null or empty list returns false, so having no tickets never counts as having all winning
     * amounts.
     */
    public boolean hasAllWinningAmounts() {
        if(tickets != null && !tickets.isEmpty()) {
            for(Ticket ticket : tickets) {
                if (!ticket.hasValidWinningAmount()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
