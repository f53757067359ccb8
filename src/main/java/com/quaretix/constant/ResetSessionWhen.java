/*
 * The value is trimmed before comparing, so " reinstall " matches. The match stays case-sensitive,
 * and null or empty gives false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class ResetSessionWhen {
    public static boolean isReinstall(String value) {
        return !TextUtils.isEmpty(value) && value.trim().equals("reinstall");
    }
}
