package com.quaretix.inappmessage.internal;

import android.util.Log;

/**
 * Log helpers of the in-app message display, written to the device log under one tag.
 */
public class Logging {
    private static final String TAG = "FIAM.Display";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /** Logs a labelled pair of numbers, e.g. a view's width and height. */
    public static void logdPair(String label, float first, float second) {
        Log.d(TAG, label + ": (" + first + ", " + second + ")");
    }
}
