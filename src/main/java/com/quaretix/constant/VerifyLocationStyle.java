/*
 * Checks location verification style strings; null or empty always gives false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class VerifyLocationStyle {
    public static boolean isAll(String style) {
        return !TextUtils.isEmpty(style) && style.equals("all");
    }

    /**
     * Accepts either "all" or "gps", so every style isAll accepts is accepted here too.
     */
    public static boolean isAllOrGps(String style) {
        if(!TextUtils.isEmpty(style)) {
            switch (style) {
                case "all":
                case "gps": return true;
            }
        }
        return false;
    }
}
