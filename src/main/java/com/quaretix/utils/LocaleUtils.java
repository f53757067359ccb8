/*
 * Picks the app's locale from the context's resource configuration. That locale is kept only if
 * its language is one of five supported codes; otherwise the result is Locale.US, which is also
 * returned for a null context or a null locale.
 */
package com.quaretix.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {
    private final static String[] LANGUAGES_SUPPORT = {"en", "es", "ja", "ko", "zh"};

    public static Locale getAppLocale(Context context) {
        Locale defaultLocale = Locale.US;
        if(context != null) {
            Configuration config = context.getResources().getConfiguration();
            Locale current;
            // On API 24 and above the first entry of the configuration's locale list is used;
            // older versions read the configuration's single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = Utils.getFirstLocale(config);
            } else {
                current = Utils.getConfigurationLocale(config);
            }
            if(current != null && isSupportedLanguage(current.getLanguage())) return current;
            return defaultLocale;
        }
        return defaultLocale;
    }

    public static boolean isSupportedLanguage(String language) {
        // Lower-casing lets "ES" match "es"; null becomes the empty string, which matches no
        // supported code.
        language = language != null ? language.toLowerCase() : "";
        for (String item : LANGUAGES_SUPPORT) {
            if (item.equals(language)) {
                return true;
            }
        }
        return false;
    }
}
