/*
 * Delivers loaded tickets as a list of lists of Ticket objects.
 */
package app.callback;

import com.quaretix.api.data.Ticket;

import java.util.ArrayList;

public interface TicketListener {
    void onTicketsLoaded(ArrayList<ArrayList<Ticket>> ticketItems);
}
