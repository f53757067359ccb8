/*
 * Runs the location-permission flow behind region geo-fencing. It reports true to the stored
 * callback once location services are on and the permissions are held, and it reports false
 * through the geo-fencing message path. showLocationDialog starts the flow, and the dialog's allow
 * action leads on to enableLocationServices, requestLocationPermissions and onPermissionsResult.
 * Each return from a system screen arrives through the HomeActivity's single result callback slot,
 * which is set before the launch and cleared on return. Refusals end in showLoadingThenFetch,
 * which shows a loading dialog for one second and then shows the geo-fencing message.
 */
package com.quaretix.provider;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.LocationGeoFencingDialog;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;

import java.util.Map;

import app.api.ResultCallback;

public class GeoFencingProvider {
    /**
     * Created lazily by getInstance; reset() drops it, and the callback and dialog fields go with
     * it.
     */
    private static GeoFencingProvider mInstance;

    // UI
    private LocationGeoFencingDialog mLocationGeoFencingDialog;

    // cache
    private static Integer mOnResumeCount;

    // callback
    private ResultCallback<Boolean> mCallback;

    private GeoFencingProvider() {

    }

    /**
     * The else branch casts activity to HomeActivity, so callers must pass one there. The settings
     * screen is used only when location services are off.
     */
    private void enableLocationServices(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        if (PermissionUtils.isLocationEnabled(activity)) {
            this.requestLocationPermissions(activity, response, regionName);
        }
        else {
            // open the location settings and check again when the user comes back
            final HomeActivity homeActivity = (HomeActivity) activity;
            // The callback is registered before the settings launch so that the return reaches it,
            // and it removes itself first so that later results do not run it again.
            homeActivity.setResultCallback2(m -> {
                // remove the result callback
                homeActivity.setResultCallback2(null);

                // show loading
                LoadingDialog.show(activity);

                // check again after a short delay
                activity.postDelayedTask(1000L, () -> this.verifyLocationAccess(activity, response, regionName));
            });

            // open settings view
            homeActivity.getResultLauncher2().launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Runs one second after the return from location settings. If services are still off it falls
     * back to the message; if they are on and permitted it reports true; otherwise it asks for the
     * permissions.
     */
    private void verifyLocationAccess(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        if (!PermissionUtils.isLocationEnabled(activity)) {
            this.showLoadingThenFetch(activity, response, regionName);
        }
        else if (PermissionUtils.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS)) {
            // get the callback if exists :)!
            if (this.mCallback != null) {
                this.mCallback.onCallback(true);
            }
        }
        else {
            this.requestLocationPermissions(activity, response, regionName);
        }
    }

    // result callback while waiting for the return from the app details settings
    private void onLocationPermissionResult(BaseActivity activity, CurrentRegionResponse response, String regionName, Object result) {
        // The first invocation after openAppSettings only sets the count and re-arms the waiting
        // flag; the second invocation resets it and checks the permission. For example, null
        // becomes 1 (keep waiting), then 1 becomes null (check now).
        if (mOnResumeCount == null) {
            mOnResumeCount = 1;

            // first call: keep waiting for the return from the app details settings
            AndroidApp.getInstance().setWaitingFromAppDetailsSettings(true);
        }
        else {
            mOnResumeCount = null;

            // remove callback :)
            ((HomeActivity) activity).setResultCallback2(null);

            // A denial here falls back to the message, while a grant also clears the
            // never-ask-again flag, so a later denial falls back once more before going to app
            // settings.
            if (!PermissionUtils.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS)) {
                this.showLoadingThenFetch(activity, response, regionName);
            }
            else {
                // reset the never ask again flag for location, then notify the callback
                MidoSharedPreferences.setCheckedNeverAskAgainLocation(activity, false);

                if (this.mCallback != null) {
                    this.mCallback.onCallback(true);
                }
            }
        }
    }

    // on permissions result callback
    @SuppressWarnings("unchecked")
    private void onPermissionsResult(final HomeActivity homeActivity, BaseActivity activity, CurrentRegionResponse response, String regionName, Object result) {
        // Cleared before anything else so that another result cannot reach this handler again.
        homeActivity.setResultCallback2(null);

        // validate the permissions
        Map<String, Boolean> aMap = (Map<String, Boolean>) result;
        // Access counts as granted only if every entry is TRUE; a false or null entry denies it,
        // and an empty map leaves granted true.
        boolean granted = true;

        for (String permission : aMap.keySet()) {
            Boolean check = aMap.get(permission);

            if (check == null || !check) {
                granted = false;
                break;
            }
        }

        if (granted) {
            // check callbacks regions :)
            if (this.mCallback != null) {
                this.mCallback.onCallback(true);
            }
        }
        else {
            // After a denial, Android's shouldShowRequestPermissionRationale returns false once
            // the user has chosen not to be asked again.
            boolean neverAskAgain = !PermissionUtils.shouldShowRationale(activity, PermissionUtils.LOCATION_PERMISSIONS);

            if (neverAskAgain) {
                this.showLoadingThenFetch(activity, response, regionName);
            }
            else {
                // The first denial that still allows a rationale sets the flag and falls back. A
                // later one reaches showPermissionRequest, which sees the flag set and opens app
                // settings.
                if (!MidoSharedPreferences.isCheckedNeverAskAgainLocation(activity)) {
                    MidoSharedPreferences.setCheckedNeverAskAgainLocation(activity, true);
                    this.showLoadingThenFetch(activity, response, regionName);
                }
                else {
                    this.showPermissionRequest(activity, response, regionName);
                }
            }
        }
    }

    // on geo fencing dialog action
    private void onGeoFencingDialogAction(final BaseActivity activity, CurrentRegionResponse response, String regionName, View dialog, int rateValue, int action) {
        // Action 1 opens the access info dialog, action 2 is allow, and any other value is treated
        // as deny.
        if (action == 1) {
            this.mLocationGeoFencingDialog = null;

            // The info dialog's action calls showLocationDialog again, so the user returns to the
            // same choice.
            this.showGeoFencingDialog(activity, response, regionName);
        }
        else if (action == 2) {
            // send to analytics the allow message
            activity.getAnalytics().logLocationAccessAllowed(activity);

            // dismiss dialog option
            mLocationGeoFencingDialog.dismiss();
            // Cleared before moving on, so the next showLocationDialog passes null to
            // LocationProvider.
            this.mLocationGeoFencingDialog = null;

            // first, check again for the location services
            this.enableLocationServices(activity, response, regionName);
        }
        else {
            this.mLocationGeoFencingDialog = null;

            // send to analytics the deny message
            activity.getAnalytics().logLocationAccessDeclinedAndroid(activity);

            // Deny skips every permission step and goes straight to the message.
            this.showLoadingThenFetch(activity, response, regionName);
        }
    }

    // on location unavailable
    private void onLocationUnavailable(Void v) {
        // Passed to LocationProvider as a method reference and reports false to the callback.
        if (this.mCallback != null) {
            this.mCallback.onCallback(false);
        }
    }

    private void fetchLocation(BaseActivity activity, String regionName, CurrentRegionResponse response) {
        // Dismisses the loading dialog shown by showLoadingThenFetch before the message appears.
        LoadingDialog.dismissInstance();

        LocationProvider.showGeoFencingMessage(activity, regionName, response, this::onLocationUnavailable);
    }

    private void showPermissionRequest(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        // On the first pass it only sets the flag and falls back; once the flag is set, it sends
        // the user to app details settings.
        if (!MidoSharedPreferences.isCheckedNeverAskAgainLocation(activity)) {
            MidoSharedPreferences.setCheckedNeverAskAgainLocation(activity, true);
            this.showLoadingThenFetch(activity, response, regionName);
        }
        else {
            // set waiting flag until we've come back from app details settings... :)
            AndroidApp.getInstance().setWaitingFromAppDetailsSettings(true);

            // A result callback is registered only for a HomeActivity; for other activity types
            // this code registers none, although settings still open.
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;

                homeActivity.setResultCallback2(m -> this.onLocationPermissionResult(activity, response, regionName, m));
            }

            DialogUtils.openAppSettings(activity);
        }
    }

    public static GeoFencingProvider getInstance() {
        if (mInstance == null) {
            mInstance = new GeoFencingProvider();
        }

        return mInstance;
    }

    /**
     * The next getInstance builds a fresh instance whose callback and dialog are null, so callers
     * must set the callback again.
     */
    public static void reset() {
        if (mInstance != null) {
            mOnResumeCount = null;

            mInstance = null;
        }
    }


    /**
     * activity must be a HomeActivity, because the cast throws otherwise; the callback is set
     * before the launch so the permission result reaches onPermissionsResult.
     */
    private void requestLocationPermissions(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        final HomeActivity homeActivity = (HomeActivity) activity;

        // set the callback
        homeActivity.setResultCallback2(m -> this.onPermissionsResult(homeActivity, activity, response, regionName, m));

        // request for location permissions
        homeActivity.getPermissionLauncher2().launch(PermissionUtils.LOCATION_PERMISSIONS);
    }

    /**
     * Replaces any earlier callback, and null is allowed.
     */
    public void setCallback(ResultCallback<Boolean> callback) {
        this.mCallback = callback;
    }

    public void showLocationDialog(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        // The returned dialog is stored so that action 2 can dismiss it.
        this.mLocationGeoFencingDialog = LocationProvider.showRegionGeoFencingDialog(activity, response, mLocationGeoFencingDialog, (dialog1, rateValue, action) -> this.onGeoFencingDialogAction(activity, response, regionName, dialog1, rateValue, action));
    }

    private void showGeoFencingDialog(BaseActivity activity, CurrentRegionResponse currentRegionResponse, String regionName) {
        LocationProvider.showAccessInfoDialog(activity, new BaseDialog.DialogListener() {
            @Override
            public void onAction(Object... args) {
                // show the location dialog again
                showLocationDialog(activity, currentRegionResponse, regionName);
            }
        });
    }

    // show loading
    private void showLoadingThenFetch(BaseActivity activity, CurrentRegionResponse response, String regionName) {
        // The one-second delay keeps the loading dialog up before fetchLocation dismisses it.
        LoadingDialog.show(activity);

        // fetch after a short delay
        activity.postDelayedTask(1000L, () -> this.fetchLocation(activity, regionName, response));
    }
}
