/*
 * Checks whether a link string starts with one of three fixed prefixes; a null value throws
 * NullPointerException.
 */
package com.quaretix.utils;

public class WebViewLinkUtils {
    public static boolean isAllowedLink(String value) {
        return value.startsWith("https://links.example/")
                || value.startsWith("https://itunes.apple.com/gb/app/example-app/")
                || value.startsWith("mailto:support@company.example");
    }
}
