/*
 * Compares without regard to case, so "#ffffff" counts as white, but the short form "#FFF" does
 * not.
 */
package com.quaretix.constant;

public class ThemeColor {
    public static boolean isWhite(String themeColor) {
        return themeColor != null && themeColor.equalsIgnoreCase("#FFFFFF");
    }
}
