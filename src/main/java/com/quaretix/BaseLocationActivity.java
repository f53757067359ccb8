/*
 * Gathers the device location before a wallet is opened for an order type.
 * requestLocationForOrderType checks connectivity, then either fetches at once or shows an access
 * dialog that leads to the system location settings and the runtime permission prompt. The
 * outcomes return through onActivityResult (request 1600), onRequestPermissionsResult (request
 * 1500), and onResume after the app settings screen, and these resume fetching with the stored
 * mOrderType. A location already saved skips the fetch; a newly resolved one is saved before
 * openWalletWithRetry runs.
 */
package com.quaretix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.dialog.AccessLocationDialog;
import com.quaretix.dialog.AccessLocationInfoDialog;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.provider.CountryProvider;
import com.quaretix.provider.LocationProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;

public abstract class BaseLocationActivity extends BaseAuthenticateActivity {
    /**
     * At most one access dialog is referenced: showAccessLocationDialog dismisses any earlier one
     * before replacing it, and choices 0 to 2 clear the reference.
     */
    private AccessLocationDialog mAccessLocationDialog;
    /**
     * Set when the app settings screen is opened instead of the prompt, so that the next onResume
     * rechecks permissions exactly once.
     */
    private boolean mHasOpenApplicationDetailSetting;
    /**
     * The order type for the callbacks that carry no parameter (settings return, permission
     * result, resume). Each requestLocationForOrderType call overwrites it; it starts as WALLET.
     */
    private String mOrderType = "WALLET";

    /**
     * When location services are off, this opens the system settings with request 1600 and
     * continues in onActivityResult; when they are on, it goes straight to the permission request.
     */
    private void checkLocationSettings() {
        if (!PermissionUtils.isLocationEnabled(getActivity())) {
            Intent locationSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationSettingIntent, 1600);
        } else {
            requestLocationPermissions();
        }
    }

    private void showLoadingAndFetchLocation(String purchaseType) {
        LoadingDialog.show(getActivity());
        fetchLocationAndContinue(purchaseType);
    }

    /**
     * Runs on return from the location settings screen. If services are still off, it only logs
     * and stops. Otherwise it closes any showing access dialog, then fetches if permission is
     * already held or asks for it.
     */
    private void onLocationPermissionResult() {
        if (!PermissionUtils.isLocationEnabled(this)) {
            getAnalytics().logViewLocationServicesOffDialog(this);
            return;
        }
        if (mAccessLocationDialog != null && mAccessLocationDialog.isShowing()) {
            mAccessLocationDialog.dismissImmediately();
        }
        if (PermissionUtils.hasPermissions(this, PermissionUtils.LOCATION_PERMISSIONS)) {
            showLoadingAndFetchLocation(mOrderType);
            return;
        }
        requestLocationPermissions();
    }

    private void requestLocationForType(String purchaseType) {
        requestLocationForOrderType(purchaseType);
    }

    /**
     * Retry action from the no-network dialog: it shows loading, waits 500 ms, then restarts the
     * whole flow, connectivity check included.
     */
    private void retryLocationAfterDelay(String purchaseType, DialogInterface dialog, int which) {
        LoadingDialog.show(getActivity());
        postDelayedTask(500L, () -> requestLocationForType(purchaseType));
    }

    private void showAccessDialogWithCountry(Bitmap blurBitmap) {
        LoadingDialog.dismissInstance();
        String countryName = CountryProvider.getCountry(getActivity());
        showAccessLocationDialog(blurBitmap, countryName);
    }

    /**
     * Without network, loading is dropped and a retry dialog is shown. With network, location
     * services and permission must both be on to fetch now; if either is missing, the screen is
     * captured as a bitmap that the access dialog uses.
     */
    private void onPermissionCheckResult(String purchaseType, boolean hasNetwork) {
        if (!hasNetwork) {
            LoadingDialog.dismissInstance();
            showScreenshotClickDialog((dialog, which) -> retryLocationAfterDelay(purchaseType, dialog, which));
            return;
        }
        boolean hasPermissions = PermissionUtils.isLocationEnabled(getActivity()) && PermissionUtils.hasLocationPermission(getActivity());
        if (hasPermissions) {
            showLoadingAndFetchLocation(purchaseType);
            return;
        }
        captureScreen(blurBitmap -> showAccessDialogWithCountry(blurBitmap));
    }

    private void createLocationNotDetectedDialog(Bitmap blurBitmap) {
        DialogUtils.showCallbackDialog(
                MidoDialogBuilder.createError(
                        getActivity(),
                        getString(R.string.dialog_notice),
                        getString(R.string.mido_can_not_detect_location),
                        getString(R.string.dialog_ok)
                ),
                blurBitmap, true, BaseLocationActivity::onDialogDismissed);
    }

    private void showAccessLocationInfoDialog(Bitmap blurBitmap, String countryName) {
        AccessLocationInfoDialog accessLocationInfoDialog = new AccessLocationInfoDialog(getActivity());
        accessLocationInfoDialog.showWithBlurAndCallback(accessLocationInfoDialog::animateIn);
        accessLocationInfoDialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onAction(Object... params) {
                showAccessLocationDialog(blurBitmap, countryName);
            }
        });
    }

    /**
     * Choice 0 logs a decline. Choice 1 shows the info dialog after 250 ms, and that dialog's
     * action reopens the access dialog with the same bitmap and country. Choice 2 logs acceptance,
     * dismisses the dialog and moves on to checkLocationSettings. Any other value does nothing and
     * keeps the reference.
     */
    private void onAccessLocationDialogChoice(Bitmap blurBitmap, String countryName, int choice) {
        switch (choice) {
            case 0:
                mAccessLocationDialog = null;
                getAnalytics().logLocationAccessDeclinedAndroid(getActivity());
                break;
            case 1:
                mAccessLocationDialog = null;
                showAccessLocationInfoDelayed(blurBitmap, countryName);
                break;
            case 2:
                getAnalytics().logAcceptLocationCart(getActivity());
                getAnalytics().logAcceptLocationCartMido(getActivity());
                mAccessLocationDialog.dismiss();
                mAccessLocationDialog = null;
                checkLocationSettings();
                break;
        }
    }

    /**
     * A null location ends the flow with a not-detected notice. A found one is saved first, so
     * later calls take the stored-location branch of fetchLocationAndContinue. The third argument
     * is true only for the WALLET type.
     */
    private void onLocationResolved(String purchaseType, GeocodeLocation location) {
        if (location == null) {
            LoadingDialog.dismissInstance();
            showLocationNotDetectedDialog();
            return;
        }
        MidoSharedPreferences.setLocation(getActivity(), location);
        openWalletWithRetry(
                AndroidApp.getLoginResponse(),
                purchaseType,
                purchaseType.equals("WALLET"),
                null,
                BaseLocationActivity::onLocationFlowComplete
        );
    }

    /**
     * resultCode is not read; onLocationPermissionResult rechecks the actual service state
     * instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1600) {
            onLocationPermissionResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Once the user has chosen never to be asked again, the system prompt no longer appears, so
     * the app settings screen is opened and onResume picks up the outcome. Otherwise the prompt is
     * shown with request 1500.
     */
    private void requestLocationPermissions() {
        if (MidoSharedPreferences.isCheckedNeverAskAgainLocation(getActivity())) {
            mHasOpenApplicationDetailSetting = true;
            PermissionUtils.openAppSettings(getActivity());
        } else {
            PermissionUtils.requestPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS, 1500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1500) {
            if (!MidoDeviceSharedPreferences.hasShowLocationPermission(getActivity())) {
                MidoDeviceSharedPreferences.setHasShowLocationPermission(getActivity(), true);
            }
            if (PermissionUtils.isAllGranted(grantResults)) {
                getAnalytics().logLocationAccessAllowed(getActivity());
                getAnalytics().logLocationAccessAllowedApp(getActivity());
                showLoadingAndFetchLocation(mOrderType);
                return;
            }
            getAnalytics().logLocationAccessDeclinedAndroid(getActivity());
            // Runtime permissions and their rationale exist only from Android M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean neverAsk = !PermissionUtils.shouldShowRationale(getActivity(), permissions);
                MidoSharedPreferences.setCheckedNeverAskAgainLocation(getActivity(), neverAsk);
            }
        }
    }

    /**
     * The flag is cleared before the check, so a later resume does not repeat it. If permission
     * was granted in app settings, the never-ask flag is reset and fetching starts; a return with
     * permission still denied does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mHasOpenApplicationDetailSetting) {
            mHasOpenApplicationDetailSetting = false;
            if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
                MidoSharedPreferences.setCheckedNeverAskAgainLocation(getActivity(), false);
                showLoadingAndFetchLocation(mOrderType);
            }
        }
    }

    public void requestLocationForWallet() {
        requestLocationForOrderType("WALLET");
    }

    /**
     * Does nothing without a logged-in session. Otherwise it stores the type for the parameterless
     * callbacks, shows loading, and continues in onPermissionCheckResult once connectivity is
     * known.
     */
    public void requestLocationForOrderType(String purchaseType) {
        if (AndroidApp.getLoginResponse() == null) {
            return;
        }

        mOrderType = purchaseType;
        LoadingDialog.show(getActivity());
        checkConnectivity(hasNetwork -> onPermissionCheckResult(purchaseType, hasNetwork));
    }

    private void showAccessLocationInfoDelayed(Bitmap blurBitmap, String countryName) {
        postDelayedTask(250L, () -> showAccessLocationInfoDialog(blurBitmap, countryName));
    }

    /**
     * Keeps the blur bitmap and country so that the click handler can reuse them, for example when
     * the info dialog reopens this one.
     */
    final void showAccessLocationDialog(Bitmap blurBitmap, String countryName) {
        if (mAccessLocationDialog != null) {
            if (mAccessLocationDialog.isShowing()) {
                mAccessLocationDialog.dismiss();
            }
            mAccessLocationDialog = null;
        }
        AccessLocationDialog accessLocationDialog = new AccessLocationDialog(this);
        mAccessLocationDialog = accessLocationDialog;
        accessLocationDialog.bindRegion(countryName);
        accessLocationDialog.setActionClickCallback(choice -> onAccessLocationDialogChoice(blurBitmap, countryName, choice));
        accessLocationDialog.showWithBlurAndCallback(accessLocationDialog::animateIn);
    }

    /**
     * A stored location skips the provider and opens the wallet directly. Otherwise
     * LocationProvider resolves one asynchronously into onLocationResolved. The only caller,
     * showLoadingAndFetchLocation, has already shown loading.
     */
    private void fetchLocationAndContinue(String purchaseType) {
        if (MidoSharedPreferences.getLocation(AndroidApp.getInstance()) != null) {
            openWalletWithRetry(
                    AndroidApp.getLoginResponse(),
                    purchaseType,
                    purchaseType.equals("WALLET"),
                    null,
                    BaseLocationActivity::onLocationReady
            );
            return;
        }
        LocationProvider.fetchLocation(getActivity(), geocodeLocation -> onLocationResolved(purchaseType, geocodeLocation));
    }

    private void showLocationNotDetectedDialog() {
        captureScreen(blurBitmap -> createLocationNotDetectedDialog(blurBitmap));
    }

    /**
     * Empty completion callbacks, passed where a callback is required; nothing further happens
     * after the dialog closes or the wallet opens.
     */
    private static void onDialogDismissed() {
    }

    private static void onLocationReady() {
    }

    private static void onLocationFlowComplete() {
    }
}
