/*
 * Event holding just an action code, with no data or label lookup.
 */
package com.quaretix.eventbus;

public class DialogEvent extends BaseEvent {
    public DialogEvent(int action) {
        super(action);
    }
}
