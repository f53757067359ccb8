/*
 * An activity base that ties a LocationManager to its own lifecycle, so subclasses only request a
 * location and handle the answers. The manager is built in onCreate and is then told about resume,
 * pause, destroy, activity results and permission results. Results come back through a private
 * receiver that forwards each event to the matching method of the activity. The class also limits
 * the system font scale for the whole activity.
 */
package com.yayandroid.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Subclasses supply the configuration through getLocationConfiguration() and get errors through
 * onLocationFailed(). Location callbacks arrive through the receiver below.
 */
public abstract class LocationBaseActivity extends FragmentActivity implements LocationListener {
    /**
     * The receiver is kept for the activity's whole lifetime. Each callback calls the method of
     * the same name on the outer activity, so subclasses override those methods and never handle
     * the receiver directly.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver() {
        @Override
        public void onLocationChanged(Location location) {
            LocationBaseActivity.this.onLocationChanged(location);
        }

        @Override
        public void onLocationFailed(int errorType) {
            LocationBaseActivity.this.onLocationFailed(errorType);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LocationBaseActivity.this.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationBaseActivity.this.onProviderDisabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LocationBaseActivity.this.onStatusChanged(provider, status, extras);
        }
    };
    private LocationManager locationManager;

    public abstract LocationConfiguration getLocationConfiguration();

    public abstract void onLocationFailed(int errorType);

    /**
     * Provider and status events are ignored by default; subclasses may override them.
     */
    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public abstract void onLocationChanged(Location location);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLocationConfiguration() is called once here, so the configuration must be ready by
        // onCreate. The lifecycle methods below use the manager and assume this ran.
        this.locationManager = new LocationManager(getLocationConfiguration()).on(this).notify(this.locationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.locationManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.locationManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The manager is destroyed before super.onDestroy, the reverse of the order in onCreate.
        this.locationManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without filtering, whatever its request code.
        this.locationManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void getLocation() {
        LocationManager locationManager = this.locationManager;
        // Before onCreate the manager is null, so the call becomes error type 5, which goes to
        // onLocationFailed().
        if (locationManager == null) {
            this.locationReceiver.onLocationFailed(5);
        } else {
            locationManager.get();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Clamp the font scale to the range [1.0, 1.1]
        try {
            // A copy is edited, so the configuration held by the resources is left unchanged.
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            // For example, a device scale of 1.3 becomes 1.1 and a scale of 0.85 becomes 1.0. A
            // scale of 1.05 needs no change, so applyOverrideConfiguration is not called.
            if (configuration.fontScale < 1f) {
                configuration.fontScale = 1.0f;
                applyOverrideConfiguration(configuration);
            } else if (configuration.fontScale > 1.1f) {
                configuration.fontScale = 1.1f;
                applyOverrideConfiguration(configuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
