package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Reports screen density, size and category as display strings. Each method returns fixed answers
 * for the same listed device models before it asks the system.
 */
public class ScreenInfo {
    /**
     * This method to check the density of the screen and return the name of the density ( Low, Medium, TV, High, Extra High, Extra Extra High or Extra Extra Extra High screen)
     *
     * @param activity: The activity to get WindowManager
     * @return the name of the density
     */
    public static String getDensityBucket(final Activity activity) {
        // Matching uses contains, so any model string that includes one of these names gets the
        // fixed answer, and these checks run before the display is queried.
        final String DEVICE_MODEL = Build.MODEL;
        if (DEVICE_MODEL.contains("Ascend G300") || DEVICE_MODEL.contains("Nexus S") || DEVICE_MODEL.contains("Lenovo A380")) {
            return "High";
        }
        if (DEVICE_MODEL.contains("i-mobile i-note WiFi 9")) {
            return "Low";
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // densityDpi is compared for exact equality, so a value outside the seven listed buckets
        // leaves densityName as an empty string.
        int density = displayMetrics.densityDpi;
        String densityName = "";
        if (density == DisplayMetrics.DENSITY_XXXHIGH) // Extra Extra Extra High (xxxhdpi)
            densityName = "Extra Extra Extra High";
        else if (density == DisplayMetrics.DENSITY_XXHIGH) // Extra Extra High ( xxhdpi )
            densityName = "Extra Extra High";
        else if (density == DisplayMetrics.DENSITY_XHIGH) // Extra High  (xhdpi)
            densityName = "Extra High";
        else if (density == DisplayMetrics.DENSITY_HIGH) // High (hdpi)
            densityName = "High";
        else if (density == DisplayMetrics.DENSITY_TV) // TV (tvdpi)
            densityName = "TV";
        else if (density == DisplayMetrics.DENSITY_MEDIUM) // Medium (mdpi)
            densityName = "Medium";
        else if (density == DisplayMetrics.DENSITY_LOW)// Low (ldpi)
            densityName = "Low";

        return densityName;
    }

    /**
     * This method to determine the density dpi of the screen
     *
     * @param activity: The activity to get WindowManager
     * @return the density dpi of the screen
     */
    public static String getDensityDpi(final Activity activity) {
        final String DEVICE_MODEL = Build.MODEL;
        if (DEVICE_MODEL.contains("Ascend G300") || DEVICE_MODEL.contains("Nexus S") || DEVICE_MODEL.contains("Lenovo A380")) {
            return "240 dpi";
        }
        if (DEVICE_MODEL.contains("i-mobile i-note WiFi 9")) {
            return "120 dpi";
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Produces for example "320dpi" with no space, while the fixed answers above read "240
        // dpi".
        return displayMetrics.densityDpi + "dpi";
    }

    /**
     * This method is to check the screen size in DP
     *
     * @param activity: The activity to map the width, height of the screen to dp
     * @return the size of the screen in DP
     */
    public static String getScreenSizeDp(final Activity activity) {
        final String DEVICE_MODEL = Build.MODEL;
        if (DEVICE_MODEL.contains("Ascend G300") || DEVICE_MODEL.contains("Nexus S") || DEVICE_MODEL.contains("Lenovo A380")) {
            return "533 x 320 dp";
        }
        if (DEVICE_MODEL.contains("i-mobile i-note WiFi 9")) {
            return "1066 x 640 dp";
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display size, while displayMetrics is used here only for its
        // density factor.
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Example: 1080 x 1920 real pixels at density 3.0 give 360 x 640 dp. The casts drop any
        // fraction.
        float scale = 1 / displayMetrics.density;

        width = (int) (width * scale);
        height = (int) (height * scale);

        // Height comes first, in the same order as the fixed "533 x 320 dp" answers above.
        return height + " x " + width + " dp";
    }

    /**
     * This method is to determine the screen category ( Small, Normal, Large or Extra Large)
     *
     * @return the screen category ( Small, Normal, Large or Extra Large)
     */
    public static String getScreenSizeCategory(final Activity activity) {
        final String DEVICE_MODEL = Build.MODEL;
        if (DEVICE_MODEL.contains("Ascend G300") || DEVICE_MODEL.contains("Nexus S") || DEVICE_MODEL.contains("Lenovo A380")) {
            return "Normal";
        }
        if (DEVICE_MODEL.contains("i-mobile i-note WiFi 9")) {
            return "Large";
        }

        // Only the size bits of screenLayout are kept. An undefined or unknown size falls to the
        // empty-string default.
        int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "Large";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "Normal";
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "Small";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "Extra Large";
            default:
                // Cannot determine screen size
                return "";
        }
    }
}
