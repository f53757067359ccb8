/*
 * Maps game external ids to RegionGameTile settings for a region. fromMap converts each nested map
 * entry into a tile and skips the region_external_id and description metadata keys. getGameTile
 * looks up a game and falls back first to the "game_default" entry and then to
 * RegionGameTile.createDefault, so callers always receive a tile.
 */
package com.quaretix.model.region;

import android.text.TextUtils;

import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class RegionGamesOrders extends BaseObject {
    private static final String TAG = RegionGamesOrders.class.getSimpleName();
    private Map<String, RegionGameTile> mapObject;

    public RegionGamesOrders(){
    }

    public static RegionGamesOrders createDefault(){
        RegionGamesOrders regionGamesOrders = new RegionGamesOrders();
        regionGamesOrders.ensureMapObject();
        return regionGamesOrders;
    }

    public static RegionGamesOrders fromMap(Map<String, Object> map){
        RegionGamesOrders regionGamesOrders = new RegionGamesOrders();
        regionGamesOrders.ensureMapObject();

        // A null or empty input still yields an instance with an empty, non-null map.
        if(map == null || map.size() <= 0) return regionGamesOrders;

        for(String key : map.keySet()){

            if(key.equals("region_external_id")
                || key.equals("description")) continue;

            // Each remaining value is pulled out as a nested map via Utils.getMap and converted by
            // Gson into a tile stored under its key.
            regionGamesOrders.mapObject.put(key, RegionGameTile.fromMap(Utils.getMap(map, key)));
        }

        return regionGamesOrders;
    }

    private void ensureMapObject(){
        if(mapObject == null){
            mapObject = new HashMap<>();
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }

    /**
     * Never returns null. An id missing from the map returns the game_default entry if one exists,
     * otherwise a new default tile. An empty id or an empty map skips the lookup and returns a new
     * default. Stored tiles are returned as shared instances, so a caller mutating them, for
     * example through deriveAutoplayButtons, changes the map's entry.
     */
    public RegionGameTile getGameTile(String gameExternalId){

        if(TextUtils.isEmpty(gameExternalId)) return RegionGameTile.createDefault();


        if(mapObject != null
                && mapObject.size() > 0){

            RegionGameTile regionGameTile = mapObject.get(gameExternalId);

            /*KUNG walang
            * gagamitin na default value*/
            if(regionGameTile == null){
                regionGameTile = mapObject.get("game_default");
            }

            if(regionGameTile == null){
                regionGameTile = RegionGameTile.createDefault();
            }

            return regionGameTile;
        }

        return RegionGameTile.createDefault();
    }

    /**
     * Returns true whatever the map contains.
     */
    public boolean isEnabled() {
        return true;
    }
}
