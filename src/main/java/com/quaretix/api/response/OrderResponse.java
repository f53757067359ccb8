/*
 * Summarises a placed order with its amounts, identifiers and ticket list, and derives the
 * distinct cluster ids of those tickets.
 */
package com.quaretix.api.response;

import java.util.ArrayList;
import java.util.List;

public class OrderResponse {
    public double totalAmount;
    public double subTotalAmount;
    public double salesTaxAmount;
    public double serviceFeeAmount;
    public String cartId;
    public String orderDate;
    public String orderNumber;
    public String description;
    public List<OrderTicketResponse> tickets;

    /**
     * Keeps first-seen order and drops repeats, e.g. clusters A, B, A give [A, B]; a null or empty
     * ticket list yields an empty list.
     */
    public List<String> clusterIds() {
        List<String> result = new ArrayList<>();
        if (isTicketsEmpty()) {
            return result;
        }

        for (OrderTicketResponse ticket : tickets) {
            if (!result.contains(ticket.clusterId)) {
                result.add(ticket.clusterId);
            }
        }
        return result;
    }

    public boolean isTicketsEmpty() {
        return tickets == null || tickets.size() == 0;
    }
}
