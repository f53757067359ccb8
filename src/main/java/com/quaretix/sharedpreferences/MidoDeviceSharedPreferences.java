package com.quaretix.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over a second private preferences file, "MIDO_DEVICE", for values that belong to
 * the device and install rather than to the signed-in user (ids, build ids, permission-prompt
 * flags, local event stores). Missing keys read as "" / false / 0 unless a default is passed.
 */
public class MidoDeviceSharedPreferences {
    private static final String PREF_NAME = "MIDO_DEVICE";
    private static final String INSTALL_ID = "INSTALL_ID";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String BUILD_ID = "BUILD_ID";
    private static final String PRE_BUILD_ID = "PRE_BUILD_ID";
    private static final String SHOW_CAMERA_PERMISSION_CUSTOM_MESSAGE = "SHOW_CAMERA_PERMISSION_CUSTOM_MESSAGE";
    private static final String SHOW_STORAGE_PERMISSION_CUSTOM_MESSAGE = "SHOW_STORAGE_PERMISSION_CUSTOM_MESSAGE";
    private static final String HAS_SHOW_LOCATION_PERMISSION = "HAS_SHOW_LOCATION_PERMISSION";
    private static final String ENTER_CODE_LOGIN_SUCCESS_1ST = "ENTER_CODE_LOGIN_SUCCESS_1ST";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name) {
        return getPrefs(context).getString(name, "");
    }

    public static void putString(Context context, String name, String value) {
        getPrefs(context).edit().putString(name, value).apply();
    }

    public static boolean getBoolean(Context context, String name) {
        return getBoolean(context, name, false);
    }

    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        return getPrefs(context).getBoolean(name, defaultValue);
    }

    public static void putBoolean(Context context, String name, boolean value) {
        getPrefs(context).edit().putBoolean(name, value).apply();
    }

    public static int getInt(Context context, String name) {
        return getPrefs(context).getInt(name, 0);
    }

    public static void putInt(Context context, String name, int value) {
        getPrefs(context).edit().putInt(name, value).apply();
    }

    public static void remove(Context context, String name) {
        getPrefs(context).edit().remove(name).apply();
    }

    public static String getInstallId(Context context) {
        return getString(context, INSTALL_ID);
    }

    public static void setInstallId(Context context, String installId) {
        putString(context, INSTALL_ID, installId);
    }

    public static String getDeviceId(Context context) {
        return getString(context, DEVICE_ID);
    }

    public static void setDeviceId(Context context, String deviceId) {
        putString(context, DEVICE_ID, deviceId);
    }

    public static String getBuildId(Context context) {
        return getString(context, BUILD_ID);
    }

    public static void setBuildId(Context context, String buildId) {
        putString(context, BUILD_ID, buildId);
    }

    public static String getPreBuildId(Context context) {
        return getString(context, PRE_BUILD_ID);
    }

    public static void setPreBuildId(Context context, String preBuildId) {
        putString(context, PRE_BUILD_ID, preBuildId);
    }

    /** True once the camera permission was denied, so the app explains and sends to settings. */
    public static boolean isShowCameraPermissionCustomMessage(Context context) {
        return getBoolean(context, SHOW_CAMERA_PERMISSION_CUSTOM_MESSAGE);
    }

    public static void setShowCameraPermissionCustomMessage(Context context, boolean show) {
        putBoolean(context, SHOW_CAMERA_PERMISSION_CUSTOM_MESSAGE, show);
    }

    public static boolean isShowStoragePermissionCustomMessage(Context context) {
        return getBoolean(context, SHOW_STORAGE_PERMISSION_CUSTOM_MESSAGE);
    }

    public static void setShowStoragePermissionCustomMessage(Context context, boolean show) {
        putBoolean(context, SHOW_STORAGE_PERMISSION_CUSTOM_MESSAGE, show);
    }

    public static boolean hasShowLocationPermission(Context context) {
        return getBoolean(context, HAS_SHOW_LOCATION_PERMISSION);
    }

    public static void setHasShowLocationPermission(Context context, boolean shown) {
        putBoolean(context, HAS_SHOW_LOCATION_PERMISSION, shown);
    }

    public static boolean isEnterCodeLoginSuccess1st(Context context) {
        return getBoolean(context, ENTER_CODE_LOGIN_SUCCESS_1ST);
    }

    public static void setEnterCodeLoginSuccess1st(Context context, boolean done) {
        putBoolean(context, ENTER_CODE_LOGIN_SUCCESS_1ST, done);
    }
}
