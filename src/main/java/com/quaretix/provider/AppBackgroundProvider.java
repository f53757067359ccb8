/*
 * Loads the app background bitmap for a region. It tries a URL from the "app_background" remote
 * config first, then a region image URL the caller supplies. The config is JSON that maps region
 * names to AppBackground entries, with a "default" entry used for regions that are not listed.
 * Images load through GlideProvider. A null bitmap from the config URL moves on to the fallback
 * URL, and the callback gets null when neither URL is available.
 */
package com.quaretix.provider;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.model.AppBackground;
import com.quaretix.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

import app.api.ResultCallback;

public class AppBackgroundProvider {
    /**
     * Returns null when the config string is empty, fails to parse, or parses to an empty map.
     */
    private static AppBackground getBackgroundConfig(String region) {
        String jsonValue = RemoteConfigProvider.getStringConfig("app_background");
        if (!TextUtils.isEmpty(jsonValue)) {
            Type type = new TypeToken<Map<String, AppBackground>>() {
            }.getType();
            Map<String, AppBackground> mapAppBackground = (Map<String, AppBackground>) GsonUtils.fromJsonType(jsonValue, type);
            if (mapAppBackground != null && mapAppBackground.size() > 0) {
                AppBackground appBackground = mapAppBackground.get(region);
                if (appBackground == null) {
                    // A region with no entry of its own uses the "default" entry, which may also
                    // be absent.
                    appBackground = mapAppBackground.get("default");
                }

                return appBackground;
            }
        }

        return null;
    }

    /**
     * Returns an empty string rather than null when the region is empty or the chosen entry fails
     * isValid, so callers only need an emptiness test.
     */
    private static String getBackgroundUrl(String region) {
        AppBackground appBackground = null;
        if (!TextUtils.isEmpty(region)) {
            appBackground = getBackgroundConfig(region);
        }

        if (appBackground != null && appBackground.isValid()) {
            return appBackground.url;
        }

        return "";
    }

    public static void loadBackgroundImage(String region, String regionImageUrl, ResultCallback<Bitmap> callback) {
        String cmsImageUrl = getBackgroundUrl(region);
        if (!TextUtils.isEmpty(cmsImageUrl)) {
            loadRegionImage(cmsImageUrl, regionImageUrl, callback);
        } else {
            if (!TextUtils.isEmpty(regionImageUrl)) {
                loadFallbackImage(regionImageUrl, callback);
            } else {
                // Neither source is available, so the callback receives null without any load.
                callback.onCallback(null);
            }
        }
    }

    private static void loadFallbackImage(String regionImageUrl, ResultCallback<Bitmap> callback) {
        GlideProvider.loadBitmapUrl(regionImageUrl, bitmap -> callback.onCallback(bitmap));
    }

    private static void loadRegionImage(String cmsImageUrl, String regionImageUrl, ResultCallback<Bitmap> callback) {
        GlideProvider.loadBitmapUrl(cmsImageUrl, bitmap -> {
            // A null bitmap from the config URL is treated as a failure and retried with the
            // region URL.
            if (bitmap != null) {
                callback.onCallback(bitmap);
            } else {
                loadFallbackImage(regionImageUrl, callback);
            }
        });
    }
}
