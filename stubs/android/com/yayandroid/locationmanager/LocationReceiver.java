// Stand-in for the yayandroid LocationManager library's LocationReceiver (1.x API), because it is
// missing from this tree and the one served version (1.0.4) duplicates the library classes that are
// in the tree and is built on the old support library, which is not served.
package com.yayandroid.locationmanager;

import android.location.Location;
import android.os.Bundle;

/**
 * Told about the location a LocationManager found, or why it found none. Fail types: 1 permission
 * denied, 2 Play Services unavailable, 3 Play Services connection failed, 4 no provider or network
 * available, 5 timeout, 6 settings dialog failed, 7 settings denied. The provider and status
 * callbacks do nothing unless overridden.
 */
public abstract class LocationReceiver {
    public abstract void onLocationChanged(Location location);

    public abstract void onLocationFailed(int failType);

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
