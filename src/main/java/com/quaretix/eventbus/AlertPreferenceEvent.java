/*
 * Event holding just an action code; all behaviour comes from BaseEvent.
 */
package com.quaretix.eventbus;

public class AlertPreferenceEvent extends BaseEvent {
    public AlertPreferenceEvent(int action) {
        super(action);
    }
}
