/*
 * Exact, case-sensitive checks of an introduce style against "style2" and "image"; null or empty
 * gives false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class IntroduceStyle {
    public static boolean isStyle2(String style) {
        return !TextUtils.isEmpty(style) && style.equals("style2");
    }

    public static boolean isImage(String style) {
        return !TextUtils.isEmpty(style) && style.equals("image");
    }
}
