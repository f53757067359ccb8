/*
 * Event fixed at action 0; its protected constructor limits creation to subclasses and the
 * package.
 */
package com.quaretix.eventbus;

public class EmailEvent extends BaseEvent {
    protected EmailEvent() {
        super(0);
    }
}
