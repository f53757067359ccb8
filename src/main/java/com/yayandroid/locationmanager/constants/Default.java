/*
 * Lists the fine and coarse location permissions, to request or check them together.
 */
package com.yayandroid.locationmanager.constants;

import android.Manifest;

public class Default {

    public static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
