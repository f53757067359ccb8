/*
 * Signals a retry by action code; getRetryStatus gives "RETRYING" for 1 and the text "NULL"
 * otherwise.
 */
package com.quaretix.eventbus;

public class RetryEvent extends BaseEvent {
    public RetryEvent(int action) {
        super(action);
    }

    public String getRetryStatus() {
        if (getAction() == 1) {
            return "RETRYING";
        }
        return "NULL";
    }
}
