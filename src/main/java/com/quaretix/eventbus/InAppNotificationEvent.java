/*
 * Event pairing a ToastItem with a raw JSON string under an action code; both are public and set
 * at construction.
 */
package com.quaretix.eventbus;

import com.quaretix.notification.ToastItem;

public class InAppNotificationEvent extends BaseEvent {
    public ToastItem toastItem;

    public String jsonStringIAB;

    public InAppNotificationEvent(int action, ToastItem toastItem, String jsonStringIAB) {
        super(action);
        this.toastItem = toastItem;
        this.jsonStringIAB = jsonStringIAB;
    }
}
