/*
 * Pairs a Game with whether it is selected.
 */
package com.quaretix.model;

import com.quaretix.api.data.Game;

public class ChooseGame {
    public Game game;
    public boolean isSelected;

    public ChooseGame(Game game, boolean isSelected) {
        this.game = game;
        this.isSelected = isSelected;
    }
}
