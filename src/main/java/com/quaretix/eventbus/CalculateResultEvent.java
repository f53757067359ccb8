/*
 * Event pairing an action code with a boolean flag that is copied in at construction and public to
 * readers.
 */
package com.quaretix.eventbus;

public class CalculateResultEvent extends BaseEvent {
    public boolean oldFlagCalculateTicketResultsOnDemand;

    public CalculateResultEvent(int action, boolean oldFlagCalculateTicketResultsOnDemand) {
        super(action);
        this.oldFlagCalculateTicketResultsOnDemand = oldFlagCalculateTicketResultsOnDemand;
    }
}
