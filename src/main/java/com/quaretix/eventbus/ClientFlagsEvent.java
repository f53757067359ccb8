/*
 * Event with an action code and a count that stays 0 when the one-argument constructor is used.
 */
package com.quaretix.eventbus;

public class ClientFlagsEvent extends BaseEvent {
    public int countValue;

    public ClientFlagsEvent(int action) {
        super(action);
    }

    public ClientFlagsEvent(int action, int countValue) {
        super(action);
        this.countValue = countValue;
    }
}
