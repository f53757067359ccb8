/*
 * Event carrying only BaseEvent's integer action code and no data of its own.
 */
package com.quaretix.eventbus;

public class ActivityEvent extends BaseEvent {
    public ActivityEvent(int action) {
        super(action);
    }
}
