package com.quaretix.eventbus;

/**
 * Event fixed at action 0; its protected constructor limits creation to subclasses and the
 * package.
 */
public class FavoriteEvent extends BaseEvent {
    protected FavoriteEvent() {
        super(0);
    }
}
