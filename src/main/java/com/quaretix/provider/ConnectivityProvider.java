package com.quaretix.provider;

import android.app.Activity;

import app.util.NetworkUtils;
import listener.ConnectivityCallback;

/** Checks whether the device is online and reports it on the calling (main) thread. */
public class ConnectivityProvider {

    public static void checkConnectivity(Activity activity, ConnectivityCallback callback) {
        callback.onChecked(NetworkUtils.isConnected(activity));
    }
}
