/*
 * Describes one game tile for a region; Gson builds it from a map, and GsonUtils serializes it
 * back to JSON. createDefault supplies the "default" order option with preset button groups for
 * normal and autoplay use. deriveAutoplayButtons builds the autoplay group from the regular
 * buttons when none was supplied, taking over only buttons that are displayed and group-styled.
 */
package com.quaretix.model.region;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.BaseObject;
import com.quaretix.model.gametile.GameTileObject;
import com.quaretix.utils.GsonUtils;

import java.util.Map;

public class RegionGameTile extends BaseObject{
    public String description;

    @SerializedName("game_name")
    public String gameName;

    @SerializedName("order_tickets_option")
    public String orderTicketsOption;

    @SerializedName(value = "game_tile_buttons")
    public GameTileObject gameTileButtons;

    public GameTileObject gameTileButtonsAutoplay;

    public RegionGameTile(){
    }



    public static RegionGameTile createDefault(){
        RegionGameTile regionGameTile = new RegionGameTile();
        regionGameTile.orderTicketsOption = "default";
        regionGameTile.gameTileButtons = GameTileObject.createIncentivePreset();
        regionGameTile.gameTileButtonsAutoplay = GameTileObject.createMixedPreset();

        return regionGameTile;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }

    public static RegionGameTile fromMap(Map<String, Object> map){
        return GsonUtils.convertMap(map, RegionGameTile.class);
    }

    /**
     * Does nothing when there are no regular buttons or an autoplay group already exists, so a
     * second call keeps the first result. Otherwise button1 to button4 are each shared by
     * reference when non-null, displayed and group-styled. For example, if only button2 and
     * button4 qualify, the autoplay group holds those two and leaves slots 1 and 3 null.
     */
    public void deriveAutoplayButtons(){
        if(gameTileButtons == null) return;

        if(gameTileButtonsAutoplay != null) return;


        // Assigned before the checks, so even when no button qualifies the autoplay group is a
        // non-null empty object, and later calls return early.
        gameTileButtonsAutoplay = new GameTileObject();

        if(gameTileButtons.button1 != null
                && gameTileButtons.button1.isDisplay()
                && gameTileButtons.button1.isGroupStyle()) {
            gameTileButtonsAutoplay.button1 = gameTileButtons.button1;
        }

        if(gameTileButtons.button2 != null
            && gameTileButtons.button2.isDisplay()
            && gameTileButtons.button2.isGroupStyle()) {
            gameTileButtonsAutoplay.button2 = gameTileButtons.button2;
        }

        if(gameTileButtons.button3 != null
                && gameTileButtons.button3.isDisplay()
                && gameTileButtons.button3.isGroupStyle()) {
            gameTileButtonsAutoplay.button3 = gameTileButtons.button3;
        }

        if(gameTileButtons.button4 != null
                && gameTileButtons.button4.isDisplay()
                && gameTileButtons.button4.isGroupStyle()) {
            gameTileButtonsAutoplay.button4 = gameTileButtons.button4;
        }


    }
}
