/*
 * Payload naming a cart, its duplicate cart entries and groups of tickets, serialized to JSON by
 * toJSON with the Gson instance from GsonFactory.
 */
package com.quaretix.api.data;

import com.quaretix.api.GsonFactory;
import com.quaretix.model.TicketOrderCart;

import java.util.ArrayList;
import java.util.List;

public class TicketDuplicateData {
    public String cartId;
    public List<TicketOrderCart> duplicate_tickets;
    public ArrayList<ArrayList<Ticket>> tickets;
    public String toJSON() {
        return GsonFactory.getGson().toJson(this);
    }
}
