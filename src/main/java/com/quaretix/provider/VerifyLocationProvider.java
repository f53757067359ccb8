/*
 * Singleton that, when a remotely configured event fires, walks the user through turning on
 * location services and granting location permission. triggerLocationEvent reads per-event
 * messages from the "verify_location_by_events" config and, if location is not already usable,
 * shows an AccessLocationDialog after 500 ms. The dialog can decline, open an info dialog that
 * leads back to it, or send the user to system settings or the permission prompt. The hosting
 * activity feeds results back through the static checkLocationPermission and
 * onRequestPermissionsResult, which do nothing once the instance is cleared. The outcome goes to
 * mCallback as a Boolean, and a TRUE outcome also clears the singleton.
 */
package com.quaretix.provider;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.dialog.AccessLocationDialog;
import com.quaretix.dialog.AccessLocationInfoDialog;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.model.location.LocationMessage;
import com.quaretix.model.location.LocationMessageObject;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.PermissionUtils;

import app.api.ResultCallback;

public class VerifyLocationProvider {
    private static final String TAG = VerifyLocationProvider.class.getSimpleName();
    /**
     * Gets TRUE when location ends up usable and FALSE on every decline or failure path;
     * notifyCallback skips it when null.
     */
    private ResultCallback<Boolean> mCallback;
    /**
     * Created lazily by getInstance and set back to null by clearInstance, after which the static
     * forwarders become no-ops.
     */
    private static VerifyLocationProvider mInstance;
    /**
     * Parsed remote config, loaded on first use and cached until cleared; it stays null if
     * fromJson could not build it.
     */
    private LocationMessageObject mLocationMessageObject;
    /**
     * The access dialog currently held; it is set to null whenever it is dismissed or replaced, so
     * the next show builds a new one.
     */
    private AccessLocationDialog mAccessLocationDialog;

    private VerifyLocationProvider() {}

    public static VerifyLocationProvider getInstance() {
        if (mInstance == null) mInstance = new VerifyLocationProvider();
        return mInstance;
    }

    private void loadLocationMessageObject() {
        String configValue = RemoteConfigProvider.getStringConfig("verify_location_by_events");
        this.mLocationMessageObject = LocationMessageObject.fromJson(configValue);

        ALog.debug(TAG, "initLocationMessageObject::configValue: " + configValue);
    }

    public void triggerLocationEvent(BaseActivity activity, String event) {
        if (!this.isActivityAlive(activity)) return;

        // The config is loaded lazily; if it is still null afterwards the event is ignored.
        if (this.mLocationMessageObject == null) {
            this.loadLocationMessageObject();
        }

        if (this.mLocationMessageObject == null) return;

        LocationMessage locationMessage = this.mLocationMessageObject.getMessage(event);
        if (locationMessage == null) return;

        // The flow goes on only when tryDisplay returns true for this event's message.
        if (!this.mLocationMessageObject.tryDisplay(event, locationMessage)) return;

        ALog.debug(TAG, "triggerEventIfNeed::event:: " + event + "::locationMessage: " + locationMessage.toJSON());

        // No prompt is needed when both the device location service is on and the app holds
        // location permission.
        boolean hasLocationPermission = PermissionUtils.isLocationEnabled(activity) && PermissionUtils.hasLocationPermission(activity);
        if (hasLocationPermission) return;

        if (!this.isActivityAlive(activity)) return;

        // The dialog appears 500 ms later, and retryCheckLocation checks again that the activity
        // is still alive, because it may have gone to the background during the delay.
        activity.postDelayedTask(500, () -> this.retryCheckLocation(activity));
    }

    private void retryCheckLocation(BaseActivity activity) {
        if (this.isActivityAlive(activity)) {
            this.showLocationDialog(activity);
        }
    }

    public void showLocationDialog(BaseActivity activity) {
        if (!this.isActivityAlive(activity)) return;

        // An access dialog that is already showing is left as it is rather than stacked with a
        // second one.
        if (this.mAccessLocationDialog != null && this.mAccessLocationDialog.isShowing()) {
            return;
        }

        // With a known country or state code the dialog opens at once without region data.
        // Otherwise a logged-out user gets an IP region lookup, while a logged-in user gets FALSE
        // and no dialog.
        String code = CountryProvider.getCountryOrState(activity);
        if (!TextUtils.isEmpty(code)) {
            this.showAccessLocationDialog(activity, code, null);
            return;
        }

        if (AndroidApp.getLoginResponse() == null) {
            RegionProvider.fetchCurrentRegion(activity, currentRegionResponse -> {
                this.fetchRegionIfNeeded(activity, currentRegionResponse);
            });
        } else {
            this.notifyCallback(Boolean.FALSE);
        }
    }

    private void fetchRegionIfNeeded(BaseActivity activity, CurrentRegionResponse currentRegionResponse) {
        // The region response is passed to the tracking log before it is used, whatever its
        // content.
        RegionProvider.logTrackingIssue(VerifyLocationProvider.class.getSimpleName(), "checkFetchRegionIfNeed()",
                "@GET(\"regions/current/ip\")", currentRegionResponse);

        if (this.isActivityAlive(activity)) {
            String code = CountryProvider.getCountryOrStateFromRegion(currentRegionResponse);
            this.showAccessLocationDialog(activity, code, currentRegionResponse);
        } else {
            this.notifyCallback(Boolean.FALSE);
        }
    }

    final void showAccessLocationDialog(BaseActivity activity, final String code, CurrentRegionResponse currentRegionResponse) {
        try {
            // Any previous dialog is dismissed and replaced, so only one access dialog is ever
            // referenced.
            if (this.mAccessLocationDialog != null) {
                if (this.mAccessLocationDialog.isShowing()) this.mAccessLocationDialog.dismiss();

                this.mAccessLocationDialog = null;
            }

            this.mAccessLocationDialog = new AccessLocationDialog(activity);
            this.mAccessLocationDialog.bindRegionContent(code, currentRegionResponse);
            // The action handler captures the same code and region response so the info dialog can
            // reopen an identical access dialog later.
            this.mAccessLocationDialog.setActionClickCallback(i -> this.handleDialogAction(activity, code, currentRegionResponse, i));

            this.mAccessLocationDialog.showWithBlurAndCallback(this.mAccessLocationDialog::animateIn);
        } catch (Exception e) {
            e.printStackTrace();

            this.notifyCallback(Boolean.FALSE);
        }
    }

    final boolean isActivityAlive(BaseActivity activity) {
        // Alive means non-null, not finishing and in the foreground. Every dialog step checks this
        // first.
        return activity != null && !activity.isFinishing() && activity.isForeground();
    }

    // action 0: dismissed, 1: show info, 2: enable location
    private void handleDialogAction(BaseActivity activity, String code,
                                    CurrentRegionResponse currentRegionResponse,
                                    int action) {
        // Action values other than 0, 1 and 2 are ignored. Cases 0 and 1 only drop the reference,
        // while case 2 dismisses the dialog itself before leaving for settings or the permission
        // prompt.
        switch (action) {
            case 0:
                this.mAccessLocationDialog = null;

                activity.getAnalytics().logUserDeclineLocationAppAccess(activity);
                this.notifyCallback(Boolean.FALSE);
                break;

            case 1:
                this.mAccessLocationDialog = null;

                this.postShowLocationInfo(activity, code, currentRegionResponse);
                break;

            case 2:
                activity.getAnalytics().logAcceptLocationCart(activity);
                if (this.mAccessLocationDialog != null) {
                    this.mAccessLocationDialog.dismiss();
                    this.mAccessLocationDialog = null;
                }

                enableLocationService(activity);
                break;
        }
    }

    private void postShowLocationInfo(BaseActivity activity, String regionOrCountry, CurrentRegionResponse currentRegionResponse) {
        if (!this.isActivityAlive(activity)) {
            this.notifyCallback(Boolean.FALSE);
            return;
        }

        // The info dialog opens 250 ms later. Its action calls showAccessLocationDialog again, so
        // the user returns to the access dialog.
        activity.postDelayedTask(250, () -> this.showLocationInfoDialog(activity, regionOrCountry, currentRegionResponse));
    }

    private void showLocationInfoDialog(BaseActivity activity, String regionOrCountry,
                                        CurrentRegionResponse currentRegionResponse) {
        AccessLocationInfoDialog infoDialog = new AccessLocationInfoDialog(activity);
        infoDialog.showWithBlurAndCallback(infoDialog::animateIn);
        infoDialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onAction(Object... args) {
                // If the activity is gone by the time the info dialog acts, the flow ends with
                // FALSE.
                if (!isActivityAlive(activity)) {
                    VerifyLocationProvider.this.notifyCallback(Boolean.FALSE);
                    return;
                }

                showAccessLocationDialog(activity, regionOrCountry, currentRegionResponse);
            }
        });
    }

    private void enableLocationService(BaseActivity activity) {
        // When location services are off, system location settings open with request code 2200.
        // When they are on, the app goes straight to the permission request.
        if (!PermissionUtils.isLocationEnabled(activity)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, 2200);
        } else {
            requestLocationPermission(activity);
        }
    }

    private void requestLocationPermission(BaseActivity activity) {
        // After the user has chosen never ask again, the system no longer shows the permission
        // prompt, so the app settings screen is opened instead.
        if (MidoSharedPreferences.isCheckedNeverAskAgainLocation(activity)) {
            PermissionUtils.openAppSettings(activity);
        } else {
            // Request code 2300; the activity forwards the result back through
            // onRequestPermissionsResult.
            PermissionUtils.requestPermissions(activity,
                    PermissionUtils.LOCATION_PERMISSIONS,
                    2300);
        }
    }

    /**
     * Runs when the activity reports back, for example after the settings screen. Services still
     * off gives FALSE. Otherwise any open dialog is closed, and then permission is either
     * requested or already held, which gives TRUE.
     */
    private void checkPermissionAndRequest(final BaseActivity activity) {
        if (!PermissionUtils.isLocationEnabled(activity)) {
            activity.getAnalytics().logViewLocationServicesOffDialog(activity);

            this.notifyCallback(Boolean.FALSE);
            return;
        }

        if (this.mAccessLocationDialog != null && mAccessLocationDialog.isShowing()) {
            this.mAccessLocationDialog.dismissImmediately();
        }

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS)) {
            this.requestLocationPermission(activity);
        } else {
            this.notifyCallback(Boolean.TRUE);
            // The callback is notified before clearInstance, because clearing sets mCallback to
            // null.
            this.clearInstance();
        }
    }

    final void notifyCallback(Boolean b) {
        if (this.mCallback != null) this.mCallback.onCallback(b);
    }

    private void handlePermissionResult(BaseActivity activity, String[] permissions, int[] grantResults) {
        // Records on the device that the location permission prompt has been shown.
        if (!MidoDeviceSharedPreferences.hasShowLocationPermission(activity)) {
            MidoDeviceSharedPreferences.setHasShowLocationPermission(activity, true);
        }

        // Full grant logs the event, asks the activity for a location, reports TRUE and clears the
        // singleton. Otherwise the never-ask-again state is stored, FALSE is reported, and the
        // instance is kept.
        if (PermissionUtils.isAllGranted(grantResults)) {
            activity.getAnalytics().logLocationAccessAllowed(activity);
            activity.requestLocation();

            this.notifyCallback(Boolean.TRUE);
            this.clearInstance();
        } else {
            activity.getAnalytics().logLocationAccessDeclinedAndroid(activity);

            // Runtime permissions, and with them never ask again, exist only from Android M (API
            // 23).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MidoSharedPreferences.setCheckedNeverAskAgainLocation(activity,
                        PermissionUtils.isNeverAskAgain(activity, permissions));
            }

            this.notifyCallback(Boolean.FALSE);
        }
    }

    public static void checkLocationPermission(BaseActivity activity) {
        // The static forwarders act only while an instance exists, so results arriving after
        // clearInstance are dropped.
        if (mInstance != null) mInstance.checkPermissionAndRequest(activity);
    }

    public static void onRequestPermissionsResult(BaseActivity activity, String[] permissions, int[] grantResults) {
        if (mInstance != null) mInstance.handlePermissionResult(activity, permissions, grantResults);
    }

    public static void loadLocationMessage() {
        if (mInstance != null) mInstance.loadLocationMessageObject();
    }

    /**
     * Clearing the config and callback before dropping the instance means a later getInstance
     * starts fresh and reloads the config.
     */
    public static void clearInstance() {
        if (mInstance != null) {
            if (mInstance.mLocationMessageObject != null) {
                mInstance.mLocationMessageObject = null;
            }

            if (mInstance.mCallback != null) {
                mInstance.mCallback = null;
            }

            mInstance = null;
        }
    }

    public static void dismissAccessLocationDialog() {
        if (mInstance != null) mInstance.dismissLocationDialog();
    }

    private void dismissLocationDialog() {
        if (this.mAccessLocationDialog != null) {
            // A failure while dismissing is only printed, so the reference below is still cleared.
            try {
                if (this.mAccessLocationDialog.isShowing()) {
                    this.mAccessLocationDialog.dismissImmediately();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.mAccessLocationDialog = null;
        }
    }
}
