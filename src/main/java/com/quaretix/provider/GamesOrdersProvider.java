/*
 * Keeps two static fields: the remote "games_orders_settings" config parsed as a
 * region-id-to-settings map, and the RegionGamesOrders built from it for the current region.
 * getRegionGameTile loads both lazily on first use, and loadConfig and reloadConfig parse again
 * and rebuild. Every tile lookup made by GameTileProvider passes through getRegionGameTile.
 */
package com.quaretix.provider;

import com.google.gson.reflect.TypeToken;
import com.quaretix.AndroidApp;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.model.gametile.GameTileObject;
import com.quaretix.model.region.RegionGameTile;
import com.quaretix.model.region.RegionGamesOrders;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * this Provider is responsible to load and store game orders settings
 */
public class GamesOrdersProvider {
    private static final String TAG = GamesOrdersProvider.class.getSimpleName();

    /**
     * Keyed by region id; the "region_default" entry is the fallback when the current region has
     * none.
     */
    private static Map<String, Map<String, Object>> mMapObjects = null;
    private static RegionGamesOrders mRegionGamesOrders = null;

    public static GameTileObject getGameTileObject(String gameId, boolean autoplayMode) {
        RegionGameTile regionGameTile = getRegionGameTile(gameId);
        // Plain mode returns the configured buttons; autoplay mode derives the autoplay buttons on
        // every call before returning them.
        if(!autoplayMode) {
            return regionGameTile.gameTileButtons;
        }

        //autoplay
        regionGameTile.deriveAutoplayButtons();
        return regionGameTile.gameTileButtonsAutoplay;
    }

    public static RegionGameTile getRegionGameTile(String gameId) {
        // The first lookup parses the config, and loadConfig also builds the region orders.
        if(mMapObjects == null) {
            loadConfig();
        }

        if(mRegionGamesOrders == null) {
            initRegionGamesOrders();
        }

        return mRegionGamesOrders.getGameTile(gameId);
    }

    public static void loadConfig() {
        String configValue = RemoteConfigProvider.getStringConfig("games_orders_settings");
        mMapObjects = GsonUtils.fromJsonType(configValue, new TypeToken<Map<String, Map<String, Object>>>(){}.getType());
        // A config that fails to parse leaves an empty map, which sends every region to the
        // fallback and then to createDefault.
        if(mMapObjects == null) {
            mMapObjects = new HashMap<>();
        }

        initRegionGamesOrders();

        ALog.infoObject(TAG, "init::configValue: " + configValue);
    }

    /**
     * Uses the current region's entry, else "region_default", and falls back to createDefault when
     * fromMap yields null. When MemCache has no current region, an already-built value is kept.
     * Example: a region id absent from the map uses the "region_default" entry.
     */
    private static void initRegionGamesOrders() {
        //get current region
        CurrentRegion currentRegion = MemCache.getInstance(AndroidApp.getInstance()).getCurrentRegion();
        if(currentRegion != null && currentRegion.getRegion() != null) {
            Map<String, Object> mapObject = mMapObjects.get(currentRegion.getRegion().regionId);
            if(mapObject == null) {
                //load region_default
                mapObject = mMapObjects.get("region_default");
            }
            //init mRegionGamesOrders
            mRegionGamesOrders = RegionGamesOrders.fromMap(mapObject);
        }
        //if not ok
        if(mRegionGamesOrders == null) {
            mRegionGamesOrders = RegionGamesOrders.createDefault();
        }
        ALog.infoObject(TAG, "initRegionGamesOrders::regionGamesOrders: " + mRegionGamesOrders.toJSON());
    }


    /**
     * Does not trigger loading, so this is false until a tile lookup or loadConfig has built the
     * region orders.
     */
    public static boolean isGamesOrdersEnabled() {
        return mRegionGamesOrders != null && mRegionGamesOrders.isEnabled();
    }

    /**
     * return the order tickets option of the game's tile settings
     */
    public static String getOrderTicketsOption(String gameId) {
        // Goes through getRegionGameTile, so it loads the config on first use.
        return getRegionGameTile(gameId).orderTicketsOption;
    }

    public static void reloadConfig() {
        loadConfig();
    }
}
