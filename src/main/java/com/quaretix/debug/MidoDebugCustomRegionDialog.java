/*
 * Shows a debug dialog where a custom region is typed in as a name, a latitude,longitude pair and
 * an accuracy, and stores it as the device's debug location. Pressing OK reads the fields through
 * CustomRegionView, shows a loading dialog, and reverse-geocodes the coordinates off the main
 * thread with reverseGeocode. Its callback fills in country code and name when found, saves the
 * location, sets the refresh flag and clears the app's region container. Cancel only writes back
 * the location index the caller passed in. GeoLocation carries the two country fields from the
 * geocoder to that callback.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.databinding.DialogDebugCustomRegionBinding;
import com.quaretix.dialog.DialogCallback;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.model.DebugCustomRegion;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.views.BaseBindingView;

import app.api.ResultCallback;
import app.util.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class MidoDebugCustomRegionDialog {
    private static final String TAG = "MidoDebugCustomRegionDialog";

    /**
     * Looks up the first address for the coordinates on an IO thread and reports it on the main
     * thread; the callback gets null whenever nothing usable comes back.
     */
    public static void reverseGeocode(final Activity activity, final double latitude, final double longitude,
                                      final ResultCallback<GeoLocation> callback)
    {
        Single.fromCallable(new Callable<GeoLocation>() {
            @Override
            public GeoLocation call() throws Exception {
                try {
                    Geocoder geoCoder = new Geocoder(activity, Locale.getDefault());
                    List<Address> addressList = geoCoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null) {
                        Address address = (Address) CollectionUtils.getFirstOrNull(addressList);
                        if (address != null) {
                            GeoLocation geoLocation = new GeoLocation();
                            geoLocation.countryCode = address.getCountryCode();
                            geoLocation.countryName = address.getCountryName();
                            return geoLocation;
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Returning null here, after an IOException or with no address, makes RxJava 2's
                // fromCallable signal an error instead of a value, so the null reaches the
                // callback through onError.
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GeoLocation>() {
                    @Override
                    public void onSuccess(GeoLocation geoLocation) {
                        callback.onCallback(geoLocation);
                    }

                    // Every failure, including other exceptions thrown by the geocoder, is turned
                    // into a null result, so callers cannot tell an error from a lookup with no
                    // match.
                    @Override
                    public void onError(Throwable e) {
                        callback.onCallback(null);
                    }
                });
    }


    /**
     * oldLocationIndex is written back to preferences only on Cancel. dialogCallback may be null,
     * and it is invoked with (null, 0) only after a region has been saved.
     */
    public static MaterialDialog createCustomRegionDialog(
            final Activity activity,
            final int oldLocationIndex,
            final DialogCallback dialogCallback)
    {

        CustomRegionView customRegionView = new CustomRegionView(activity);

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.title("Custom Region");
        dialogBuilder.customView(customRegionView, true);
        dialogBuilder.positiveText("OK");
        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                //Create debug location object
                final DebugCustomRegion debugCustomRegion = customRegionView.readRegion();
                // The loading dialog is shown only for BaseActivity hosts, but the callback
                // dismisses it in every case.
                if (activity instanceof BaseActivity) {
                    LoadingDialog.show(activity);
                }
                //Reverse-geocode to get country code and country name
                reverseGeocode(activity, debugCustomRegion.lat, debugCustomRegion.lng, new ResultCallback<GeoLocation>() {
                    @Override
                    public void onCallback(GeoLocation geoLocation) {
                        LoadingDialog.dismissInstance();

                        // The region name is stored as the state, and the coordinates are saved as
                        // text through String.valueOf, so 40.5 becomes "40.5".
                        GeocodeLocation geocodeLocation = new GeocodeLocation();
                        geocodeLocation.state = debugCustomRegion.name;
                        geocodeLocation.lat = String.valueOf(debugCustomRegion.lat);
                        geocodeLocation.lng = String.valueOf(debugCustomRegion.lng);
                        geocodeLocation.accuracy = debugCustomRegion.accuracy;

                        // Country fields are copied only from a successful lookup and only when
                        // non-null; otherwise they keep whatever GeocodeLocation starts with, and
                        // the region is still saved.
                        if (geoLocation != null) {
                            ALog.infoObject(TAG, "countryCode: " + geoLocation.countryCode);
                            ALog.infoObject(TAG, "countryName: " + geoLocation.countryName);

                            if (geoLocation.countryCode != null) {
                                geocodeLocation.countryCode = geoLocation.countryCode;
                            }

                            if (geoLocation.countryName != null) {
                                geocodeLocation.country = geoLocation.countryName;
                            }
                        }

                        //Save to SharedPreferences
                        MidoSharedPreferences.setDebugLocation(activity, geocodeLocation);
                        // The refresh flag and the cleared region container follow the save, and
                        // both happen whether or not geocoding found a country.
                        MidoSharedPreferences.setRefreshGameWhenOverrideRegion(activity, true);
                        //Force to refresh region
                        AndroidApp.getInstance().setRegionGeoContainer(null);

                        // Both arguments are fixed values, so the callback only signals that OK
                        // finished saving and passes no data.
                        if (dialogCallback != null) {
                            dialogCallback.onDialogResult(null, 0);
                        }
                    }
                });
            }
        });
        dialogBuilder.negativeText("CANCEL");
        dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                //Restore position
                MidoSharedPreferences.setDebugLocationIndex(activity, oldLocationIndex);
            }
        });

        return dialogBuilder.show();
    }

    /**
     * Its private fields are read and written directly by the enclosing class, which Java allows
     * for nested classes.
     */
    private static class GeoLocation {
        private String countryCode;
        private String countryName;
    }

    /**
     * Input view for the dialog; getLayoutId names the layout whose binding readRegion reads the
     * three text fields from.
     */
    private static class CustomRegionView extends BaseBindingView<DialogDebugCustomRegionBinding> {
        /**
         * Each shorter constructor delegates with null attributes and a zero default style.
         */
        public CustomRegionView(Context context) {
            this(context, null);
        }

        public CustomRegionView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CustomRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_debug_custom_region;
        }

        /**
         * Turns the three text fields into a DebugCustomRegion; a field that is empty or can't be
         * parsed is left unset rather than causing an error.
         */
        private DebugCustomRegion readRegion() {
            String regionName = mBinding.edNameRegion.getText().toString();
            String location = mBinding.edLatlng.getText().toString();
            String accuracy = mBinding.edAccuracy.getText().toString();

            DebugCustomRegion region = new DebugCustomRegion();
            region.name = regionName;

            if (!TextUtils.isEmpty(location)) {
                // Expects exactly one comma, as "40.5,-3.7"; any other count leaves both lat and
                // lng unset. parseDouble trims spaces, so "40.5, -3.7" also works, but non-numeric
                // text leaves that coordinate unset.
                String[] elems = location.split(",");
                if (elems.length == 2) {
                    // Each half is checked on its own, so ",-3.7" gives an empty latitude that is
                    // skipped and a longitude of -3.7. "40.5," yields a single element because
                    // split drops trailing empty strings, so both stay unset.
                    if (!TextUtils.isEmpty(elems[0])) {
                        try {
                            double lat = Double.parseDouble(elems[0]);
                            region.lat = lat;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (!TextUtils.isEmpty(elems[1])) {
                        try {
                            double lng = Double.parseDouble(elems[1]);
                            region.lng = lng;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(accuracy)) {
                // Only plain digits are accepted, so "25" becomes 25.0 while "2.5" or "-1" is
                // ignored and accuracy stays unset.
                if (TextUtils.isDigitsOnly(accuracy)) {
                    float accuracyValue = Float.parseFloat(accuracy);
                    region.accuracy = accuracyValue;
                }
            }

            return region;
        }
    }

}
