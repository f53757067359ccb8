/*
 * Event with an action code whose getActionName maps codes 1 and 2 to labels.
 */
package com.quaretix.eventbus;

public class AppSettingEvent extends BaseEvent {
    public AppSettingEvent(int action) {
        super(action);
    }

    public String getActionName() {
        // Any other code yields the text NULL, not a null reference.
        String name = "NULL";
        if (getAction() == 1) {
            name = "CHECKOUT_BUTTON";
        } else if (getAction() == 2) {
            name = "REFERRAL_BUTTON";
        }
        return name;
    }
}
