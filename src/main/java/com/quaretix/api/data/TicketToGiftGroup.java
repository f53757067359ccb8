/*
 * Plain pair linking a ticket identifier to a cluster identifier.
 */
package com.quaretix.api.data;

public class TicketToGiftGroup {
    public String ticketId;
    public String clusterId;
}
