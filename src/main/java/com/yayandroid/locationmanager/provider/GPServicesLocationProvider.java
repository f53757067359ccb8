/*
 * Gets a location from the Google Play Services fused provider. start creates the client and a
 * callback, then asks whether location is available. If it is, the last known location is used. If
 * it is not, or that location is null, periodic updates are requested. Each delivered fix goes to
 * the receiver, clears the waiting flag and removes updates, so one start yields one fix. pause
 * and resume remove and re-request those updates, and release drops the client and callback so
 * later calls return early.
 */
package com.yayandroid.locationmanager.provider;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import app.api.ResultCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.quaretix.utils.ALog;
import com.quaretix.utils.LogglyUtils;

public class GPServicesLocationProvider extends LocationProvider implements LocationListener {

    private static final String TAG = "GPServicesLocationProvider";
    /**
     * Null before start and after release. Each call that uses it checks for null first.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;

    @Override
    public void stop() {
        stopLocationUpdates();
    }

    @Override
    public void start() {
        setWaiting(true);
        // Built from the activity stored by init, so init must run before start.
        mFusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(activity);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the newest location in a batch is forwarded.
                GPServicesLocationProvider.this.onLocationChanged(locationResult.getLastLocation());
            }
        };
        requestAvailabilityCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void stopLocationUpdates() {
        log("removeLocationUpdate");
        // Removal needs both the client and the callback. If either is missing, nothing is
        // removed.
        if (mFusedLocationProviderClient != null) {
            try {
                if (mLocationCallback != null) {
                    mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogglyUtils.sendLog(Log.getStackTraceString(e), "exception", TAG);
                // A failed removal reports the same failure code 1 as a failed request.
                notifyFailure(1);
            }
        }
    }

    // Locating

    private void requestAvailabilityCheck() {
        // Continues asynchronously: the answer comes back through onLocationAvailable.
        checkLocationAvailable(available -> onLocationAvailable(available));
    }

    private void checkLocationAvailable(ResultCallback<Boolean> cb) {
        log("checkLocationAvailable");

        // With no client this reports "unavailable", and startLocationUpdates then returns at once
        // for the same reason.
        if (mFusedLocationProviderClient == null) {
            cb.onCallback(false);
            return;
        }

        try {
            mFusedLocationProviderClient.getLocationAvailability()
                    .addOnCompleteListener(task -> onAvailabilityResult(cb, task));
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.sendLog(Log.getStackTraceString(e), "exception", TAG);
            cb.onCallback(false);
        }
    }

    private static void onAvailabilityResult(ResultCallback cb, Task task) {
        // A failed task or a null result counts as unavailable, so the provider falls back to
        // requesting updates.
        LocationAvailability availability = task.isSuccessful() ? (LocationAvailability)task.getResult() : null;
        if (availability == null) {
            cb.onCallback(false);
        }
        else {
            cb.onCallback(availability.isLocationAvailable());
        }
    }

    private void onLocationAvailable(Boolean available) {
        if (available) {
            // A last known location is used straight away. Fresh updates are requested only when
            // it is null.
            getLastKnownLocation(location -> dispatchLocation(location));
        } else {
            startLocationUpdates();
        }
    }

    private void getLastKnownLocation(ResultCallback<Location> cb) {
        log("getLastLocation");

        if (mFusedLocationProviderClient == null) {
            cb.onCallback(null);
            return;
        }

        try {
            mFusedLocationProviderClient.getLastLocation()
                    .addOnCompleteListener(task -> onLastLocationResult(cb, task));
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.sendLog(Log.getStackTraceString(e), "exception", TAG);
            cb.onCallback(null);
        }
    }

    private static void onLastLocationResult(ResultCallback cb, Task task) {
        // A failed lookup is passed on as null, which dispatchLocation turns into an update
        // request.
        cb.onCallback(task.isSuccessful() ? (Location)task.getResult() : null);
    }

    private void startLocationUpdates() {
        log("requestLocationUpdate");

        if (mFusedLocationProviderClient == null) {
            return;
        }

        try {
            // The callback is null after release, and then no request is made.
            if (mLocationCallback != null) {
                // Updates come on the main looper, so onLocationChanged runs on the main thread.
                // The request settings come from the configuration.
                mFusedLocationProviderClient.requestLocationUpdates(configuration.locationRequest(), mLocationCallback, Looper.getMainLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.sendLog(Log.getStackTraceString(e), "exception", TAG);
            notifyFailure(1);
        }
    }

    /**
     * A null last location falls through to requesting fresh updates.
     */
    private void dispatchLocation(Location location) {
        if (location != null)
            onLocationChanged(location);
        else
            startLocationUpdates();
    }

    private void notifyFailure(int failCode) {
        log("onLocationFailure");
        // After release the receiver is null, so failures are logged but not reported.
        if (locationReceiver != null) {
            locationReceiver.onLocationFailed(failCode);
        }
    }

    // Overridden methods

    @Override
    public void release() {
        // Removes updates, clears the base references, then the client and callback, so later
        // pause, resume and stop calls return early.
        stopLocationUpdates();
        super.release();
        // The null checks do not change the result: both fields are null afterwards either way.
        if (mLocationCallback != null)
            mLocationCallback = null;
        if (mFusedLocationProviderClient != null)
            mFusedLocationProviderClient = null;
    }

    @Override
    public void pause() {
        // Only removes updates. The waiting flag stays as it was, so a provider still waiting
        // remains so.
        stopLocationUpdates();
    }

    @Override
    public void resume() {
        // Re-requests updates whenever the client and callback exist, without checking isWaiting.
        startLocationUpdates();
    }

    @Override
    public boolean isEnabled() {
        // Reads the configuration stored by init.
        return configuration.isGooglePlayServicesEnabled();
    }

    private LocationCallback mLocationCallback;

    @Override
    public void onLocationChanged(Location location) {
        log("onLocationChanged::location: " + location);
        if (locationReceiver != null) {
            locationReceiver.onLocationChanged(location);
        }
        // Waiting ends and updates stop after one fix, whether it came from the last known
        // location or from an update.
        setWaiting(false);
        stopLocationUpdates();
    }

    private void log(String message)
    {
         // After release the activity is null, so nothing is logged.
         if(activity != null){
             ALog.infoObject(TAG, message + ", from Activity: " + activity.getClass().getSimpleName());
         }
    }
}
