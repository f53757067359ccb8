/*
 * A ticket with a chosen time as a long and an advance type that defaults to "CURRENT_ONLY".
 */
package com.quaretix.model;

import com.quaretix.api.data.Ticket;

public class TicketAdvancePlay {
    public Ticket ticket;
    public long dateTimePick;
    public String advanceType = "CURRENT_ONLY";
}
