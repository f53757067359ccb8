package com.quaretix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.LaunchResponse;
import com.quaretix.model.ClusterChecked;
import com.quaretix.model.ticket.ViewItemInfo;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Small static helpers: sizes, keyboard, device and install ids, maps, versions, US states. */
public class Utils {

    /** US state and territory codes (upper case) to their names. */
    public static final Map<String, String> STATE_MAP = new HashMap<>();

    static {
        String[] states = {"AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
                "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida",
                "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa",
                "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland",
                "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri",
                "MT", "Montana", "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey",
                "NM", "New Mexico", "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio",
                "OK", "Oklahoma", "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina",
                "SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
                "VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming",
                "PR", "Puerto Rico", "VI", "U.S. Virgin Islands", "GU", "Guam"};
        for (int i = 0; i < states.length; i += 2) STATE_MAP.put(states[i], states[i + 1]);
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    /** Packs alpha, red, green and blue fractions (0..1) into a color int. */
    public static int colorFromArgb(float alpha, float red, float green, float blue) {
        return (Math.round(alpha * 255) << 24) | (Math.round(red * 255) << 16)
                | (Math.round(green * 255) << 8) | Math.round(blue * 255);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        hideKeyboard(view.getContext(), view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the field and shows the keyboard for it after delayMillis. */
    public static void showKeyboard(final EditText editText, long delayMillis) {
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, delayMillis);
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /** The theme's actionBarSize in pixels, 0 when the theme has none. */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** Sets text with its HTML markup applied; null clears the view. */
    public static void setHtmlText(TextView textView, String text) {
        if (textView == null) return;
        textView.setText(text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /** The install id stored on first start. */
    public static String getInstallId() {
        return MidoDeviceSharedPreferences.getInstallId(AndroidApp.getInstance());
    }

    /** The stored device id, or this device's Android id when none is stored yet. */
    public static String getDeviceId(Context context) {
        String deviceId = MidoDeviceSharedPreferences.getDeviceId(context);
        return TextUtils.isEmpty(deviceId) ? getDeviceIdentifier(context) : deviceId;
    }

    /** This device's Android id (Settings.Secure.ANDROID_ID). */
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The cached Firebase messaging token ("" when none was fetched yet). */
    public static String getPushToken() {
        return SecurePref.getDeviceToken(AndroidApp.getInstance());
    }

    public static void saveFcmToken(Context context, String token) {
        SecurePref.setDeviceToken(context, token);
    }

    /** The signed-in user's authentication token, null when nobody is signed in. */
    public static String getSessionToken() {
        return MidoSharedPreferences.getAuthenticationToken(AndroidApp.getInstance());
    }

    /** The API version of the last launch response, "" before the first launch. */
    public static String getVersionAPI(Context context) {
        LaunchResponse response = MidoSharedPreferences.getLaunchResponse(context);
        return response == null || response.apiVersion == null ? "" : response.apiVersion;
    }

    /** The start of the User-Agent header: app name, version and build environment. */
    public static String getUserAgentPrefix(String environment) {
        return "MidoLotto-Android::1.31.20; Env::" + environment;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Compares dotted versions number by number: true when version is at least minimumVersion, or
     * when no minimum is given.
     */
    public static boolean isVersionSupported(String version, String minimumVersion) {
        if (TextUtils.isEmpty(minimumVersion)) return true;
        String[] current = version.split("\\.");
        String[] minimum = minimumVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, minimum.length); i++) {
            int c = i < current.length ? versionPart(current[i]) : 0;
            int m = i < minimum.length ? versionPart(minimum[i]) : 0;
            if (c != m) return c > m;
        }
        return true;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The nested map under key, or null when the value is missing or not a map. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        return uri.getQueryParameterNames();
    }

    public static Locale getFirstLocale(Configuration config) {
        return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static Locale getConfigurationLocale(Configuration config) {
        return config.locale;
    }

    /**
     * Geocodes the location into a GeocodeLocation (state as its code where it is a US state).
     * Throws when the geocoder fails; an empty result gives only the coordinates.
     */
    public static GeocodeLocation getGeocodeLocation(Context context, Location location) throws Exception {
        GeocodeLocation result = new GeocodeLocation();
        result.lat = String.valueOf(location.getLatitude());
        result.lng = String.valueOf(location.getLongitude());
        result.accuracy = location.getAccuracy();
        result.time = System.currentTimeMillis();
        List<Address> addresses = new Geocoder(context, Locale.US)
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            result.country = address.getCountryName();
            result.countryCode = address.getCountryCode() == null ? "" : address.getCountryCode();
            result.city = address.getLocality();
            result.street = address.getThoroughfare();
            result.postalCode = address.getPostalCode();
            String state = address.getAdminArea() == null ? "" : address.getAdminArea();
            for (Map.Entry<String, String> entry : STATE_MAP.entrySet()) {
                if (entry.getValue().equalsIgnoreCase(state)) state = entry.getKey();
            }
            result.state = state;
        }
        return result;
    }

    /**
     * Layout facts for a ticket row of the given width: large screens leave room for three more
     * 28dp balls (extra large: four) after six balls with their 12dp margins and 16dp sides.
     */
    public static ViewItemInfo createViewItemInfo(int itemWidth, Game game, ClusterChecked clusterChecked, boolean isBetTicket) {
        Resources resources = AndroidApp.getInstance().getResources();
        int ballSize = dpToPx(resources, 28f);
        int free = itemWidth - dpToPx(resources, 16f) * 2 - (ballSize + dpToPx(resources, 12f)) * 6;
        ViewItemInfo info = new ViewItemInfo();
        info.setLargeScreen(free > 3 * ballSize);
        info.setExtraLargeScreen(free > 4 * ballSize);
        info.setMarginStart(16f);
        info.setDistanceNumber(info.getLargeScreen() ? 12f : 8f);
        return info;
    }
}
