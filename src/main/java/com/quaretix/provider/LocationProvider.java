/*
 * Resolves the device location and shows location-related dialogs. fetchLocation asks the fused
 * client for its last known location. When none comes back, onLocationTask schedules another
 * request 500 ms later through the activity, giving four attempts in all before the callback
 * receives null. A found location is geocoded inside an Observable subscribed through
 * BaseActivity, and the raw coordinates fill in whatever the geocode lacks. The dialog methods
 * that need a bitmap capture the screen first and pass the bitmap to DialogUtils along with the
 * builder.
 */
package com.quaretix.provider;

import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.dialog.AccessLocationInfoDialog;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.LocationGeoFencingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.model.GeoFencingMessage;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import app.api.ResultCallback;
import app.callback.ViewMeasureListener;
import callback.DialogCallback2;

/**
 * the location provider help us to easy access to the location of user
 * and shows the location related dialogs
 */
public class LocationProvider {
    private static final String TAG = "LocationProvider";

    /**
     * this method will request the last known location from the fused location provider
     * and handle the result in onLocationTask
     *
     * @param activity
     * @param mFusedLocationClient
     * @param max
     * @param callback
     */
    private static void requestLocation(BaseActivity activity, final int max, final FusedLocationProviderClient mFusedLocationClient, final ResultCallback<GeocodeLocation> callback) {
        // Each attempt carries the attempt counter max, so onLocationTask can decide whether to
        // try again.
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener((Task<Location> task) -> {
                    onLocationTask(activity, callback, max, mFusedLocationClient, task);
                });
    }

    /**
     * this method will fetch the current location
     * @param activity
     * @param callback
     */
    public static void fetchLocation(final BaseActivity activity, ResultCallback<GeocodeLocation> callback) {
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        // The counter starts at 0; onLocationTask uses it to bound the retries.
        final int max = 0;
        requestLocation(activity, max, mFusedLocationClient, callback);
    }

    /**
     * Any geocoding failure is swallowed and replaced by an empty GeocodeLocation, so the
     * observable still emits and onNext can fill in the raw coordinates.
     */
    private static GeocodeLocation geocode(BaseActivity activity, Location location) throws Exception {
        GeocodeLocation geocodeLocation = null;
        try {
            geocodeLocation = Utils.getGeocodeLocation(activity, location);
        }
        catch (Exception e) {
            e.printStackTrace();
            geocodeLocation = new GeocodeLocation();
        }
        return geocodeLocation;
    }

    private static void geocodeLocation(BaseActivity activity, Location location, ResultCallback<GeocodeLocation> callback) {
        Observable<GeocodeLocation> observable = Observable.fromCallable(() -> {
            return geocode(activity, location);
        });
        DisposableObserver<GeocodeLocation> observer = new DisposableObserver<GeocodeLocation>() {
            @Override
            public void onNext(GeocodeLocation value) {
                // If either coordinate is missing, both are overwritten from the raw Location
                // together with its accuracy, which keeps the pair consistent.
                if(value.lat == null || value.lng == null) {
                    value.lat = String.valueOf(location.getLatitude());
                    value.lng = String.valueOf(location.getLongitude());
                    value.accuracy = location.getAccuracy();
                }
                callback.onCallback(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogglyUtils.logThrowable(e, getClass().getName());
                onComplete();
            }

            @Override
            public void onComplete() {

            }
        };
        activity.subscribeObservable(observable, observer);
    }

    private static void retryLocation(BaseActivity activity, final int max, final FusedLocationProviderClient mFusedLocationClient, final ResultCallback<GeocodeLocation> callback) {
        // Only the counter changes between attempts; the same client and callback are reused.
        requestLocation(activity, (max + 1), mFusedLocationClient, callback);
    }

    /**
     * this method handles the result of the location task,
     * retrying up to 3 times when no location is available
     * @param activity
     * @param callback
     * @param max
     * @param mFusedLocationClient
     * @param task
     */
    private static void onLocationTask(final BaseActivity activity, final ResultCallback<GeocodeLocation> callback, int max, final FusedLocationProviderClient mFusedLocationClient, Task<Location> task) {
        // A failed task is treated the same as a successful one with no location, so both lead to
        // a retry.
        Location mCurrentLocation = task.isSuccessful() ? task.getResult() : null;
        if (mCurrentLocation != null) {
            geocodeLocation(activity, mCurrentLocation, callback);
            return;
        }
        Exception e = task.getException();
        if(e != null) {
            e.printStackTrace();
            LogglyUtils.logException(e, TAG + "::fetchLocation");
        }
        // Trace: the first request runs with max 0, and failures at 0, 1 and 2 schedule retries
        // with 1, 2 and 3. The failure at 3 falls through, so four requests are made before null
        // is delivered.
        if(max < 3) {
            // Retries are posted through the activity with a 500 ms delay rather than issued
            // immediately.
            activity.postDelayedTask(500L, () -> {
                retryLocation(activity, max, mFusedLocationClient, callback);
            });
            return;
        }
        callback.onCallback(null);
    }

    /**
     * The error dialog uses fixed string resources; the captured bitmap and the callback go
     * straight to DialogUtils.
     */
    private static void buildCannotDetectDialog(BaseActivity activity, DialogCallback2 callback, Bitmap bitmap) {
        MidoDialogBuilder callerDialogBuilder = MidoDialogBuilder.createError(activity,
                activity.getString(R.string.dialog_notice),
                activity.getString(R.string.mido_can_not_detect_location),
                activity.getString(R.string.dialog_ok));

        DialogUtils.showCallbackDialog(callerDialogBuilder, bitmap, true, callback);
    }

    /**
     * A null-safe wrapper, so callers of showGeoFencingMessage may pass no callback.
     */
    private static void invokeEmpty(ResultCallback<Void> callback) {
        if(callback != null) {
            callback.onCallback(null);
        }
    }

    private static void showGeoFencingMessageDialog(final CurrentRegionResponse currentRegionResponse, final BaseActivity activity, final String gameName, final ResultCallback<Void> callback, Bitmap bitmap) {
        // Both codes default to empty when no region response is available, which later leads to
        // the fallback name.
        String countryCode = "";
        if(currentRegionResponse != null) countryCode = currentRegionResponse.country;
        String stateCode = "";
        if(currentRegionResponse != null) stateCode = currentRegionResponse.state;

        String countryName = "";
        if(!TextUtils.isEmpty(countryCode)) {
            // US regions with a state resolve to the state's name: for example, country "US" with
            // state "ny" looks up STATE_MAP with "NY". Every other country code is resolved
            // through CountryProvider.
            if(countryCode.equals("US") && !TextUtils.isEmpty(stateCode)) {
                countryName = Utils.STATE_MAP.get(stateCode.toUpperCase());
            }
            else {
                countryName = CountryProvider.getInstance().getCountryName(countryCode);
            }
        }

        // A lookup that returns null or an empty name falls back to the no_geo_name string.
        if(countryName == null || countryName.isEmpty()) {
            countryName = activity.getString(R.string.no_geo_name);
        }

        // The title, message and button text all come from remote config rather than string
        // resources.
        GeoFencingMessage geoFencingMessage = RemoteConfigProvider.getGeoFencingMessage();
        String title = geoFencingMessage.title;
        String message = geoFencingMessage.message;
        String button = geoFencingMessage.button;

        // Every literal {gameName} and {usersState} placeholder in the configured message is
        // replaced.
        message = message.replace("{gameName}", gameName);
        message = message.replace("{usersState}", countryName);

        MidoDialogBuilder regionRestrictedBuilder = new MidoDialogBuilder(activity);
        regionRestrictedBuilder.setLargeIcon(R.drawable.ic_dialog_error);
        regionRestrictedBuilder.setTitle(title);
        regionRestrictedBuilder.setDescription(message);
        regionRestrictedBuilder.setButtonPositiveText(button);
        // Dismissing the dialog forwards a null result to the caller's callback.
        DialogUtils.showCallbackDialog(regionRestrictedBuilder, bitmap, true, () -> {
            invokeEmpty(callback);
        });
    }

    public static void showCannotDetect(BaseActivity activity, DialogCallback2 callback) {
        // The screen is captured before the dialog is built, and the bitmap is handed on with the
        // dialog.
        activity.captureScreen(bitmap -> {
            buildCannotDetectDialog(activity, callback, bitmap);
        });
    }

    public static void showAccessInfoDialog(BaseActivity activity, BaseDialog.DialogListener listener) {
        AccessLocationInfoDialog dialog = new AccessLocationInfoDialog(activity);
        // The listener is attached right after the show call is made.
        dialog.showWithBlurAndCallback(dialog::animateIn);
        dialog.setListener(listener);
    }

    public static LocationGeoFencingDialog showRegionGeoFencing(BaseActivity activity, CurrentRegionResponse currentRegionResponse, LocationGeoFencingDialog lastDialog, ViewMeasureListener callback) {
        // A dialog still showing from a previous call is dismissed immediately, so only one
        // geo-fencing dialog is visible at a time.
        if(lastDialog != null && lastDialog.isShowing()) {
            lastDialog.dismissImmediately();
        }
        LocationGeoFencingDialog dialog = new LocationGeoFencingDialog(activity);
        String locationName = RegionProvider.getRegionName(currentRegionResponse);
        dialog.bindLocationName(locationName);
        dialog.setActionClickListener(callback);
        dialog.showWithBlurAndCallback(dialog::animateIn);
        // Returning the new dialog lets the caller pass it back as lastDialog on the next call.
        return dialog;
    }

    public static LocationGeoFencingDialog showRegionGeoFencingDialog(BaseActivity activity, CurrentRegionResponse currentRegionResponse, LocationGeoFencingDialog lastDialog, ViewMeasureListener callback) {
        // Follows the same sequence as showRegionGeoFencing: dismiss any showing dialog, bind the
        // region name, attach the listener and show.
        if(lastDialog != null && lastDialog.isShowing()) {
            lastDialog.dismissImmediately();
        }
        LocationGeoFencingDialog dialog = new LocationGeoFencingDialog(activity);
        String locationName = RegionProvider.getRegionName(currentRegionResponse);
        dialog.bindLocationName(locationName);
        dialog.setActionClickListener(callback);
        dialog.showWithBlurAndCallback(dialog::animateIn);
        return dialog;
    }

    public static void showGeoFencingMessage(BaseActivity activity, final String gameName, final CurrentRegionResponse currentRegionResponse, ResultCallback<Void> callback) {
        // As in showCannotDetect, the screen is captured first and the dialog is shown from the
        // capture callback.
        activity.captureScreen(bitmap -> {
            showGeoFencingMessageDialog(currentRegionResponse, activity, gameName, callback, bitmap);
        });
    }
}
