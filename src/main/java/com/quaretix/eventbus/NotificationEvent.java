/*
 * Event carrying an action code and a raw JSON string in a public field.
 */
package com.quaretix.eventbus;

public class NotificationEvent extends BaseEvent {
    public String jsonString;

    public NotificationEvent(int action, String jsonString) {
        super(action);
        this.jsonString = jsonString;
    }
}
