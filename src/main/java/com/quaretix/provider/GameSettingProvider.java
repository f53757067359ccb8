/*
 * Holds per-game settings, parsed from the "games_settings" remote config string, in a static map
 * keyed by game id. The map is null, and getGameSetting returns null for every id, until
 * loadGameSettings runs. clearGameSettings sets the map back to null, and reloadGameSettings
 * parses it again.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.model.GameSetting;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class GameSettingProvider {
    private static Map<String, GameSetting> mapGameSettings = null;
    /**
     * True for a null setting or when getDisplayCalendar is true; the two checks below follow the
     * same rule with getDisplayPlayNowButton and getDisplayTimer.
     */
    public static boolean isSettingNullOrBlocked(GameSetting gameSetting) {
        return gameSetting == null || gameSetting.getDisplayCalendar();
    }

    public static boolean isSettingNullOrHidden(GameSetting gameSetting) {
        return gameSetting == null || gameSetting.getDisplayPlayNowButton();
    }

    public static boolean isSettingNullOrClosed(GameSetting gameSetting) {
        return gameSetting == null || gameSetting.getDisplayTimer();
    }

    public static GameSetting getGameSetting(String gameId) {
        if(!TextUtils.isEmpty(gameId) && mapGameSettings != null) {
            return mapGameSettings.get(gameId);
        }
        return null;
    }

    public static void loadGameSettings() {
        String configGames = RemoteConfigProvider.getStringConfig("games_settings");
        mapGameSettings = GsonUtils.fromJsonType(configGames, new TypeToken<Map<String, GameSetting>>(){}.getType());
        // A config that fails to parse leaves an empty map, so lookups return null per id instead
        // of seeing an unloaded map.
        if(mapGameSettings == null) {
            mapGameSettings = new HashMap<>();
        }
    }

    public static void clearGameSettings() {
        if(mapGameSettings != null) {
            mapGameSettings.clear();
            mapGameSettings = null;
        }
    }

    /**
     * hoursTimeline selects the draw-time title, otherwise the plain timer title; a null setting
     * gives null either way.
     */
    public static String getSettingLabel(GameSetting gameSetting, boolean hoursTimeline) {
        if(hoursTimeline) {
            return gameSetting != null ? gameSetting.getTimerTitleDrawTime() : null;
        } else {
            return gameSetting != null ? gameSetting.getTimerTitle() : null;
        }
    }

    public static void reloadGameSettings() {
        mapGameSettings = null;
        loadGameSettings();
    }
}
