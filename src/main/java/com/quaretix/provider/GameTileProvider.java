/*
 * Resolves the four pick buttons of a game tile, the visible count and a signature string from the
 * GameTileObject that GamesOrdersProvider returns for a game and play mode. Each method asks for
 * that object again on every call. With no object, every button getter returns a built-in default
 * tile. A null or hidden configured button is replaced by the same default only when the caller
 * passes totalButtons of 4.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.model.gametile.GameTile;
import com.quaretix.model.gametile.GameTileObject;

public class GameTileProvider {
    /**
     * get button1Tile
     */
    public static GameTile getButton1Tile(String gameId, int totalButtons, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        // No tile object for this game and mode, so the default button 1 tile is built.
        if(gameTileObject == null) {
            //default settings: button1: self pick
            return new GameTile(true, 0, "self_pick");
        }
        //check if has button1
        if((gameTileObject.button1 == null || !gameTileObject.button1.isDisplay()) && totalButtons == 4) {
            //default button 1: self pick
            return new GameTile(true, 0, "self_pick");
        }
            // Reached when button1 is displayed or when totalButtons is not 4; in the second case
            // the result may be null or hidden, so callers must check it. Example: a hidden
            // button1 with totalButtons 3 is returned as is.
            return gameTileObject.button1;
    }

    /**
     * get button2Tile
     */
    public static GameTile getButton2Tile(String gameId, int totalButtons, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);

        if(gameTileObject == null) {
            //default settings: button2: express pick
            return new GameTile(true, 2, "express_pick");
        }
        //check if has button2
        if((gameTileObject.button2 == null || !gameTileObject.button2.isDisplay()) && totalButtons == 4) {
            //default button 2: express pick
            return new GameTile(true, 2, "express_pick");
        }
            // Same rule as button 1: with totalButtons other than 4 this may be null or hidden.
            return gameTileObject.button2;
    }

    /**
     * get button3Tile
     */
    public static GameTile getButton3Tile(String gameId, int totalButtons, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        if(gameTileObject == null) {
            //default settings: button3: express pick
            return new GameTile(true, 5, "express_pick");
        }
        //check if has button3
        if((gameTileObject.button3 == null || !gameTileObject.button3.isDisplay()) && totalButtons == 4) {
            //default button 3: express pick
            return new GameTile(true, 5, "express_pick");
        }
        // Same rule as button 1: with totalButtons other than 4 this may be null or hidden.
        return gameTileObject.button3;
    }

    /**
     * get button4Tile
     */
    public static GameTile getButton4Tile(String gameId, int totalButtons, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        if(gameTileObject == null) {
            //default settings: button4: gift incentive pick
            return new GameTile(true, 0, "gift_incentive_pick");
        }
        //check if has button4
        if((gameTileObject.button4 == null || !gameTileObject.button4.isDisplay()) && totalButtons == 4) {
            //default button 4: gift incentive pick
            return new GameTile(true, 0, "gift_incentive_pick");
        }
        // Same rule as button 1: with totalButtons other than 4 this may be null or hidden.
        return gameTileObject.button4;
    }

    /**
     * count of visible buttons, 4 by default
     */
    public static int getTileCount(String gameId, boolean autoplayMode) {
        // Returns the visible button count, falling back to 4 when there is no object or none is
        // visible. Example: 3 visible give 3, and 0 visible give 4.
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);

        if(gameTileObject != null) {
            int visibleButtons = gameTileObject.countVisibleButtons();
            if(visibleButtons > 0) {
                return visibleButtons;
            }
        }
        return 4;
    }

    /**
     * verify whether the gift button is enabled/ disabled
     */
    public static boolean isTileEnabled(String gameId, boolean autoplayMode) {
        // False without a tile object, otherwise whatever hasGiftButton reports.
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        if(gameTileObject !=  null) {
            return gameTileObject.hasGiftButton();
        }
        return false;
    }

    /**
     * closed when the game has no tile buttons to show
     */
    public static boolean isClosed(String gameId, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        // True only when an object exists and shows no button; getTileCount still reports 4 in
        // that case.
        return gameTileObject != null && gameTileObject.countVisibleButtons() == 0;
    }

    /**
     * check if region-based games is enabled
     */
    public static boolean isRegionGamesOrdersEnabled() {
        // GamesOrdersProvider.isGamesOrdersEnabled does not load the config, so this is false
        // until a tile lookup or loadConfig has run.
        return GamesOrdersProvider.isGamesOrdersEnabled();
    }

    /**
     * Joins the pick categories of the displayed buttons in order 1 to 4 with "_". Example: only
     * button1 "self" and button3 "gift" displayed give "self_gift".
     */
    public static String getTileSignature(String gameId, boolean autoplayMode) {
        GameTileObject gameTileObject = GamesOrdersProvider.getGameTileObject(gameId, autoplayMode);
        String sig = "self_2_5_gift";
        if(gameTileObject != null) {
            sig = "";
            if(gameTileObject.button1 != null && gameTileObject.button1.isDisplay()) {
                sig += gameTileObject.button1.getPickCategory();
            }
            if(gameTileObject.button2 != null && gameTileObject.button2.isDisplay()) {
                if(sig.length() > 0) {
                    sig += "_";
                }
                sig += gameTileObject.button2.getPickCategory();
            }
            if(gameTileObject.button3 != null && gameTileObject.button3.isDisplay()) {
                if(sig.length() > 0) {
                    sig += "_";
                }
                sig += gameTileObject.button3.getPickCategory();
            }
            if(gameTileObject.button4 != null && gameTileObject.button4.isDisplay()) {
                if(sig.length() > 0) {
                    sig += "_";
                }
                sig += gameTileObject.button4.getPickCategory();
            }
        }

        // Also covers an object with no displayed button, which would otherwise leave an empty
        // signature.
        if(TextUtils.isEmpty(sig)) {
            sig = "self_2_5_gift";
        }
        return sig;
    }
}
