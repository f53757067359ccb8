/*
 * Classifies game tile style strings. Both express checks need a non-empty exact match, but
 * isStandardPick treats every style as standard unless it is listed.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class GameTileStyle {
    public static boolean isExpressStyle(String style) {
        return !TextUtils.isEmpty(style) && (style.equals("express_pick") || style.equals("express_api_pick"));
    }

    /**
     * Matches only "express_api_pick", which is one of the two values isExpressStyle accepts.
     */
    public static boolean isExpressApiPick(String style) {
        return !TextUtils.isEmpty(style) && style.equals("express_api_pick");
    }

    /**
     * Null, empty and unknown styles all return true; only gift_pick, group_pick and
     * gift_incentive_pick return false.
     */
    public static boolean isStandardPick(String style) {
        if(!TextUtils.isEmpty(style)) {
            switch (style) {
                case "gift_pick":
                case "group_pick":
                case "gift_incentive_pick": return false;
            }
        }
        return true;
    }
}
