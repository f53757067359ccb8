/*
 * Pairs a ToastItem with an action code that getThanksType names as ticket (1) or ticket group
 * (2).
 */
package com.quaretix.eventbus;

import com.quaretix.notification.ToastItem;

public class ThanksEvent extends BaseEvent {
    public ToastItem toastItem;

    public ThanksEvent(int action, ToastItem toastItem) {
        super(action);
        this.toastItem = toastItem;
    }

    public String getThanksType() {
        String type = "NULL";
        // Codes other than 1 and 2 match no case and keep the "NULL" text.
        switch (action) {
            case 1:
                type = "THANKS_FROM_TICKET";
                break;
            case 2:
                type = "THANKS_FROM_TICKET_GROUP";
                break;
        }
        return type;
    }
}
