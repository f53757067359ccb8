/*
 * Pairs one ordered ticket's id with its cluster id.
 */
package com.quaretix.api.response;

public class OrderTicketResponse {

    public String ticketId;
    public String clusterId;
}
