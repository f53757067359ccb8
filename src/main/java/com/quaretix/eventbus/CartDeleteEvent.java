/*
 * Event whose only named action is 1, reported as CART_DELETE; other codes read NULL.
 */
package com.quaretix.eventbus;

public class CartDeleteEvent extends BaseEvent {
    public CartDeleteEvent(int action) {
        super(action);
    }

    public String getActionName() {
        String name = "NULL";
        if (action == 1) {
            name = "CART_DELETE";
        }
        return name;
    }
}
