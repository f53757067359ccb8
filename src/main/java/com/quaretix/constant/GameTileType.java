/*
 * Exact, case-sensitive checks of a tile type against "highlight" and "jackpot"; null or empty
 * gives false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class GameTileType {
    public static boolean isHighlight(String type) {
        return !TextUtils.isEmpty(type) && type.equals("highlight");
    }

    public static boolean isJackpot(String type) {
        return !TextUtils.isEmpty(type) && type.equals("jackpot");
    }
}
