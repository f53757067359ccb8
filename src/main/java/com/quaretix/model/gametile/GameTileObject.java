/*
 * Holds four tile buttons read from the JSON keys button_1 to button_4, and any of them may be
 * missing. Three presets build fixed layouts in code. The checks walk the buttons in order and
 * skip nulls. The two has-methods stop at the first match, while countVisibleButtons counts every
 * non-null button whose flag is true or absent.
 */
package com.quaretix.model.gametile;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class GameTileObject extends BaseObject {
    @SerializedName("button_1") public GameTile button1;
    @SerializedName("button_2") public GameTile button2;
    @SerializedName("button_3") public GameTile button3;
    @SerializedName("button_4") public GameTile button4;

    //--- create with mixed button style
    public static GameTileObject createMixedPreset(){
        GameTileObject gameTileObject = new GameTileObject();
        // In the mixed preset, the self pick and the express picks of 2 and 5 are shown, but the
        // express pick of 10 is hidden, so countVisibleButtons gives 3.
        gameTileObject.button1 = new GameTile(true, 0, "self_pick");
        gameTileObject.button2 = new GameTile(true, 2, "express_pick");
        gameTileObject.button3 = new GameTile(true, 5, "express_pick");
        gameTileObject.button4 = new GameTile(false, 10, "express_pick");
        return gameTileObject;
    }

    //--- create with incentive button style
    public static GameTileObject createIncentivePreset(){
        GameTileObject gameTileObject = new GameTileObject();
        // Matches the mixed preset except that the fourth button is a shown gift incentive pick,
        // so all 4 buttons count as visible.
        gameTileObject.button1 = new GameTile(true, 0, "self_pick");
        gameTileObject.button2 = new GameTile(true, 2, "express_pick");
        gameTileObject.button3 = new GameTile(true, 5, "express_pick");
        gameTileObject.button4 = new GameTile(true, 0, "gift_incentive_pick");
        return gameTileObject;
    }

    //--- create with express api button style
    public static GameTileObject createExpressPreset(){
        GameTileObject gameTileObject = new GameTileObject();
        // Every button is a shown express API pick with values 1, 2, 5 and 10, so getPickCategory
        // yields "1", "2", "5" and "10".
        gameTileObject.button1 = new GameTile(true, 1, "express_api_pick");
        gameTileObject.button2 = new GameTile(true, 2, "express_api_pick");
        gameTileObject.button3 = new GameTile(true, 5, "express_api_pick");
        gameTileObject.button4 = new GameTile(true, 10, "express_api_pick");
        return gameTileObject;
    }

    /**
     * Returns false when all four buttons are null or none has an express style.
     */
    public boolean hasExpressButton(){
        if (button1 != null && button1.isExpressStyle()) {
            return true;
        }
        if (button2 != null && button2.isExpressStyle()) {
            return true;
        }
        if (button3 != null && button3.isExpressStyle()) {
            return true;
        }
        if (button4 != null && button4.isExpressStyle()) {
            return true;
        }
        return false;
    }

    public boolean hasGiftButton(){
        if (button1 != null && button1.isGiftStyle()) {
            return true;
        }
        if (button2 != null && button2.isGiftStyle()) {
            return true;
        }
        if (button3 != null && button3.isGiftStyle()) {
            return true;
        }
        if (button4 != null && button4.isGiftStyle()) {
            return true;
        }
        return false;
    }

    /**
     * The result runs from 0, when every button is null or hidden, up to 4.
     */
    public int countVisibleButtons(){
        int count = 0;
        if (button1 != null && button1.isDisplay()) {
            ++count;
        }
        if (button2 != null && button2.isDisplay()) {
            ++count;
        }
        if (button3 != null && button3.isDisplay()) {
            ++count;
        }
        if (button4 != null && button4.isDisplay()) {
            ++count;
        }
        return count;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }

}
