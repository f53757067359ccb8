/*
 * Colour helpers that work either on hex strings or on packed ARGB ints. parseColorSafe turns
 * empty or unparseable input into 0. parseColorWithFallback and darken both treat that 0 as
 * failure, so a colour that really parses to 0 (fully transparent black) behaves the same as a bad
 * one.
 */
package com.quaretix.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * Expects "#RRGGBB". With an alpha of 0.5, 255 × 0.5 = 127.5 rounds to 128, which is "80",
     * giving "#80RRGGBB". An alpha of 0.05 rounds to 13, which is "d" and is padded to "0d". The
     * hex digits come out in lower case.
     */
    public static String withAlpha(String hexColor, float alpha) {
        if (hexColor == null || hexColor.isEmpty()) {
            return "";
        }

        int alphaInt = Math.round(255 * alpha);
        String alphaStr = Integer.toHexString(alphaInt);
        if (alphaStr.length() == 1) {
            alphaStr = "0" + alphaStr;
        }

        return hexColor.replace("#", "#" + alphaStr);
    }

    public static int parseColorSafe(String colorString) {
        int color = 0;

        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                ALog.infoObject(TAG, "parse::exception::colorString: " + colorString);
                e.printStackTrace();
            }
        }

        return color;
    }

    public static int parseColorWithFallback(String primaryColor, String fallbackColor) {
        int color = parseColorSafe(primaryColor);
        // A primary colour that parses to 0 (fully transparent black) also triggers the fallback,
        // not just a missing or malformed primary.
        if (color == 0) {
            color = parseColorSafe(fallbackColor);
        }

        return color;
    }

    /**
     * Scales the red, green and blue of a "#RRGGBB" or "#AARRGGBB" color by factor (0..1) and
     * returns it as "#AARRGGBB"; "" for empty or unparseable input.
     */
    public static String darken(String hexColor, float factor) {
        int color = parseColorSafe(hexColor);
        if (color == 0) return "";
        // Alpha is kept and each channel is scaled and rounded. For example "#FF8040" with a
        // factor of 0.5 gives red 127.5 → 128 (0x80), green 0x40 and blue 0x20.
        int darker = Color.argb(Color.alpha(color), Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor), Math.round(Color.blue(color) * factor));
        // %08X always prints eight upper-case digits, so the result above is "#FF804020".
        return String.format("#%08X", darker);
    }

}
