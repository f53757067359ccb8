package com.quaretix.eventbus;

/**
 * Event whose getActionName labels code 1 GAME_TILE_STYLE and returns the text NULL for the rest.
 */
public class GameTileStyleEvent extends BaseEvent {
    public GameTileStyleEvent(int action) {
        super(action);
    }

    public String  getActionName() {
        String name = "NULL";
        if (action == 1) {
            name = "GAME_TILE_STYLE";
        }
        return name;
    }
}
