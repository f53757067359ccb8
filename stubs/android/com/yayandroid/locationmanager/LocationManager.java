// Stand-in for the yayandroid LocationManager library's LocationManager (1.x API), because it is
// missing from this tree and the one served version (1.0.4) duplicates the library classes that are
// in the tree and is built on the old support library, which is not served.
package com.yayandroid.locationmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Finds the location once for an activity: asks for the location permission if needed, then uses
 * the fused provider of Play Services when it is available, or else the platform's GPS or network
 * provider, within that provider type's wait period. The receiver gets the location or a fail type
 * (see LocationReceiver). get() may be called from any thread; the work runs on the main thread.
 */
public class LocationManager {
    /** Log types for setLogType: none, important events only, everything. */
    public static final int LOG_NONE = 0;
    public static final int LOG_IMPORTANT = 1;
    public static final int LOG_GENERAL = 2;
    private static final String TAG = "LocationManager";
    private static final int PERMISSION_REQUEST_CODE = 23;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static int logType = LOG_NONE;

    private final LocationConfiguration configuration;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        stopUpdates();
        fail(5);
    };
    private Activity activity;
    private LocationReceiver receiver;
    private boolean waiting;
    private long remainingMillis;
    private long deadline;
    private FusedLocationProviderClient fusedClient;
    private android.location.LocationManager platform;
    private String platformProvider;

    private final LocationCallback fusedCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            deliver(result.getLastLocation());
        }
    };

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (receiver != null) receiver.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (receiver != null) receiver.onProviderDisabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (receiver != null) receiver.onStatusChanged(provider, status, extras);
        }
    };

    public LocationManager(LocationConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setLogType(int type) {
        logType = type;
    }

    public LocationManager on(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LocationManager notify(LocationReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Starts looking for the location. */
    public void get() {
        mainHandler.post(() -> {
            if (activity == null) {
                fail(5);
            } else if (hasPermission()) {
                start();
            } else {
                log("asking for the location permission");
                ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
            }
        });
    }

    public void onResume() {
        if (waiting) {
            startUpdates();
            deadline = SystemClock.uptimeMillis() + remainingMillis;
            mainHandler.postDelayed(timeout, remainingMillis);
        }
    }

    public void onPause() {
        if (waiting) {
            stopUpdates();
            mainHandler.removeCallbacks(timeout);
            remainingMillis = Math.max(0L, deadline - SystemClock.uptimeMillis());
        }
    }

    public void onDestroy() {
        stopUpdates();
        mainHandler.removeCallbacks(timeout);
        waiting = false;
        activity = null;
        receiver = null;
    }

    /** Nothing this stand-in starts returns an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || activity == null) {
            return;
        }
        if (hasPermission()) {
            start();
        } else {
            fail(1);
        }
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Takes a fresh enough known location, or asks the chosen provider for updates. */
    @SuppressLint("MissingPermission")
    private void start() {
        stopUpdates();
        int providerType;
        if (configuration.isGooglePlayServicesEnabled()
                && GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            fusedClient = LocationServices.getFusedLocationProviderClient(activity);
            providerType = 1;
        } else {
            platform = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (platform != null && platform.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                platformProvider = android.location.LocationManager.GPS_PROVIDER;
                providerType = 2;
            } else if (platform != null && platform.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                platformProvider = android.location.LocationManager.NETWORK_PROVIDER;
                providerType = 3;
            } else {
                fail(4);
                return;
            }
        }
        log("looking with provider type " + providerType);
        waiting = true;
        remainingMillis = configuration.getWaitPeriod(providerType);
        deadline = SystemClock.uptimeMillis() + remainingMillis;
        mainHandler.postDelayed(timeout, remainingMillis);
        try {
            if (fusedClient != null) {
                fusedClient.getLastLocation().addOnCompleteListener(task -> {
                    Location known = task.isSuccessful() ? task.getResult() : null;
                    if (isFresh(known)) {
                        deliver(known);
                    } else if (waiting) {
                        startUpdates();
                    }
                });
            } else {
                Location known = platform.getLastKnownLocation(platformProvider);
                if (isFresh(known)) {
                    deliver(known);
                } else {
                    startUpdates();
                }
            }
        } catch (SecurityException e) {
            stopUpdates();
            fail(1);
        }
    }

    private boolean isFresh(Location location) {
        return location != null && location.getAccuracy() <= configuration.getMinAccuracy()
                && location.getTime() >= System.currentTimeMillis() - configuration.getWithinTimePeriod();
    }

    @SuppressLint("MissingPermission")
    private void startUpdates() {
        try {
            if (fusedClient != null) {
                fusedClient.requestLocationUpdates(configuration.locationRequest(), fusedCallback, Looper.getMainLooper());
            } else if (platform != null && platformProvider != null) {
                platform.requestLocationUpdates(platformProvider, 0L, 0f, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopUpdates();
            fail(1);
        }
    }

    private void stopUpdates() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
        if (platform != null) {
            platform.removeUpdates(platformListener);
        }
    }

    private void deliver(Location location) {
        if (!waiting || location == null) {
            return;
        }
        stopUpdates();
        waiting = false;
        mainHandler.removeCallbacks(timeout);
        log("location found: " + location);
        if (receiver != null) {
            receiver.onLocationChanged(location);
        }
    }

    private void fail(int failType) {
        waiting = false;
        mainHandler.removeCallbacks(timeout);
        log("failed with type " + failType);
        if (receiver != null) {
            receiver.onLocationFailed(failType);
        }
    }

    private static void log(String message) {
        if (logType == LOG_GENERAL) {
            Log.d(TAG, message);
        }
    }
}
