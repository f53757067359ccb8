/*
 * Event with an action code and a public audit log id that stays null until assigned.
 */
package com.quaretix.eventbus;

public class FeedEvent extends BaseEvent {
    public String auditLogId;

    public FeedEvent(int action) {
        super(action);
    }
}
