package com.quaretix.eventbus;

import com.quaretix.api.data.FreeTicket;

/**
 * Event pairing an action code with a FreeTicket held in a public field.
 */
public class FreeTicketEvent extends BaseEvent {
    public FreeTicket freeTicket;

    public FreeTicketEvent(int action, FreeTicket freeTicket) {
        super(action);
        this.freeTicket = freeTicket;
    }
}
