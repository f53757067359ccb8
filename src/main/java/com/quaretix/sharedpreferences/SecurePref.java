/*
 * Keeps a device token, a publishable key and an order URL in an encrypted preferences file made
 * through the SecurePreferences library. The instance is created lazily once, then reused by every
 * accessor, and missing values read as "".
 */
package com.quaretix.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

public final class SecurePref {
    private static SharedPreferences prefs;

    /**
     * Passes the application context, so the cached instance holds no activity; library logging is
     * switched off right after creation.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = new SecurePreferences(context.getApplicationContext(), "SECURE_PREFS_PASSWORD_PLACEHOLDER", "mido_secure_pref.xml");
            SecurePreferences.setLoggingEnabled(false);
        }
        return prefs;
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        getPrefs(context).edit().putString("device_token", deviceToken).apply();
    }

    public static String getDeviceToken(Context context) {
        return getPrefs(context).getString("device_token", "");
    }

    public static String getStripePubKey(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("stripePubKey", "");
    }

    public static void setStripePubKey(Context context, String key) {
        getPrefs(context).edit().putString("stripePubKey", key).apply();
    }

    public static String getHtml5OrderUrl(Context context) {
        return getPrefs(context).getString("html5OrderUrl", "");
    }

    public static void setHtml5OrderUrl(Context context, String url) {
        getPrefs(context).edit().putString("html5OrderUrl", url).apply();
    }

    /**
     * Wipes every key in the encrypted file; the MidoSharedPreferences file is untouched.
     */
    public static void clearPrefs(Context context) {
        getPrefs(context).edit().clear().apply();
    }
}
