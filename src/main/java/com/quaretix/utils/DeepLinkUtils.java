/*
 * Null-safe tests that sort an incoming deep-link Uri by its scheme or host. The scheme and the
 * one-link host are compared with exact case, and the "webOrder" host ignores case.
 */
package com.quaretix.utils;

import android.net.Uri;

public class DeepLinkUtils {

    public static boolean isAdjustLink(final Uri uri) {
        return uri != null && uri.getScheme() != null && uri.getScheme().equals("midoadjust");
    }

    public static boolean isOneLinkHost(final Uri uri) {
        return uri != null && uri.getHost() != null && uri.getHost().equals("app.onelink.example");
    }

    public static boolean isWebOrderLink(final Uri uriData) {
        return uriData != null && uriData.getScheme() != null && uriData.getScheme().equals("quaretix")
                && uriData.getHost() != null && uriData.getHost().equalsIgnoreCase("webOrder");
    }
}
