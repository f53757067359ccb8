package com.quaretix.utils;

import android.util.Log;

/**
 * The app's static logger over android.util.Log. A tag passed as an Object is a String as given,
 * a Class by its simple name, anything else by its class's simple name. Calls without a tag log
 * under "ALog".
 */
public class ALog {
    private static final String TAG = "ALog";

    private static String tagOf(Object tag) {
        if (tag == null) return TAG;
        if (tag instanceof String) return (String) tag;
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag.getClass().getSimpleName();
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** Same as info. */
    public static void log(String tag, String message) {
        info(tag, message);
    }

    /** Same as info. */
    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void debugObject(Object tag, String message) {
        debug(tagOf(tag), message);
    }

    public static void infoObject(Object tag, String message) {
        info(tagOf(tag), message);
    }

    public static void infoClass(Object tag, String message) {
        info(tagOf(tag), message);
    }

    public static void warnObject(Object tag, String message) {
        warn(tagOf(tag), message);
    }

    public static void errorObject(Object tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    public static void errorObjectWithThrowable(Object tag, String message, Throwable throwable) {
        Log.e(tagOf(tag), String.valueOf(message), throwable);
    }

    public static void errorMessageWithThrowable(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void debugMessage(String message) {
        debug(TAG, message);
    }

    public static void infoMessage(String message) {
        info(TAG, message);
    }

    public static void warnMessage(String message) {
        warn(TAG, message);
    }

    public static void errorMessage(String message) {
        errorObject(TAG, message);
    }

    /** Logs a lifecycle step (e.g. "onCreate()") of an activity, fragment or dialog. */
    public static void trackLifecycle(Object owner, String step) {
        debug(tagOf(owner), step);
    }
}
