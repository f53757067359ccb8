package com.quaretix.eventbus;

/**
 * Event whose only named action is 1, RELOAD_LIST_GAME; any other code reads NULL.
 */
public class GameEvent extends BaseEvent {
    public GameEvent(int action) {
        super(action);
    }

    public String getActionName() {
        String name = "NULL";
        if (getAction() == 1) {
            name = "RELOAD_LIST_GAME";
        }
        return name;
    }
}
