// Stand-in for the yayandroid LocationManager library's LocationConfiguration (1.x API), because it
// is missing from this tree and the one served version (1.0.4) duplicates the library classes that
// are in the tree and is built on the old support library, which is not served.
package com.yayandroid.locationmanager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * How a LocationManager looks for the location. Provider types for the wait periods: 1 Google Play
 * Services, 2 GPS, 3 network. A known location counts if it is at most getWithinTimePeriod() old
 * and at least as accurate as getMinAccuracy() metres.
 */
public class LocationConfiguration {
    private boolean keepTracking;
    private boolean askForGooglePlayServices;
    private boolean askForSettingsApi;
    private boolean askForEnableGPS;
    private String gpsMessage = "";
    private float minAccuracy = 300f;
    private long withinTimePeriod = 60_000L;
    private long timeInterval = 10_000L;
    private final long[] waitPeriods = {0L, 20_000L, 20_000L, 20_000L};

    /** Whether to go on reporting after the first location; this stand-in reports once. */
    public LocationConfiguration keepTracking(boolean keepTracking) {
        this.keepTracking = keepTracking;
        return this;
    }

    /** Whether to ask the user to install or update Play Services; this stand-in never asks. */
    public LocationConfiguration askForGooglePlayServices(boolean ask) {
        askForGooglePlayServices = ask;
        return this;
    }

    /** Whether to show the location settings dialog; this stand-in never shows it. */
    public LocationConfiguration askForSettingsApi(boolean ask) {
        askForSettingsApi = ask;
        return this;
    }

    /** Whether to ask the user to turn GPS on (with the GPS message); this stand-in never asks. */
    public LocationConfiguration askForEnableGPS(boolean ask) {
        askForEnableGPS = ask;
        return this;
    }

    public LocationConfiguration setGPSMessage(String message) {
        gpsMessage = message;
        return this;
    }

    public LocationConfiguration setMinAccuracy(float metres) {
        minAccuracy = metres;
        return this;
    }

    /** How long the given provider type may look before the search fails with a timeout. */
    public LocationConfiguration setWaitPeriod(int providerType, long millis) {
        waitPeriods[providerType] = millis;
        return this;
    }

    public float getMinAccuracy() {
        return minAccuracy;
    }

    public long getWithinTimePeriod() {
        return withinTimePeriod;
    }

    long getWaitPeriod(int providerType) {
        return waitPeriods[providerType];
    }

    public LocationRequest locationRequest() {
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, timeInterval).build();
    }

    public boolean isGooglePlayServicesEnabled() {
        return true;
    }
}
