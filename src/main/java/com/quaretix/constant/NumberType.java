package com.quaretix.constant;

import android.text.TextUtils;

public class NumberType {
    /**
     * Exact, case-sensitive match on "QUICKPICK_API". Null or empty returns false.
     */
    public static boolean isQuickPickApi(String type) {
        return !TextUtils.isEmpty(type) && type.equals("QUICKPICK_API");
    }

    /**
     * Any quick pick, made in the app ("QUICKPICK") or by the server ("QUICKPICK_API").
     */
    public static boolean isQuickPick(String type) {
        return "QUICKPICK".equals(type) || isQuickPickApi(type);
    }
}
