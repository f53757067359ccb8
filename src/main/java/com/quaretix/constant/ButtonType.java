/*
 * Checks whether a button action string is exactly "action" or "url"; null and empty give false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class ButtonType {
    public static boolean isAction(String action) {
        return !TextUtils.isEmpty(action) && action.equals("action");
    }

    public static boolean isUrl(String action) {
        return !TextUtils.isEmpty(action) && action.equals("url");
    }
}
