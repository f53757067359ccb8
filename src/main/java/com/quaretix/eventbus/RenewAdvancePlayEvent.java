/*
 * Carries a RenewAdvancePlay model on the event bus alongside the action code given to the base
 * event.
 */
package com.quaretix.eventbus;

import com.quaretix.model.RenewAdvancePlay;

public class RenewAdvancePlayEvent extends BaseEvent {
    public RenewAdvancePlay renewAdvancePlay;

    public RenewAdvancePlayEvent(int action, RenewAdvancePlay renewAdvancePlay) {
        super(action);
        this.renewAdvancePlay = renewAdvancePlay;
    }
}
