/*
 * Lets a debug user replace the device location with real GPS, a custom region, one of a fixed set
 * of places, or no geo at all, then reloads the current region to match. Five parallel arrays are
 * indexed by the same choice: index 0 is GPS, 1 is the custom region and the last is Disable Geo.
 * The chosen index and fake location are kept in shared preferences. getOverrideCoordinates reads
 * them back, and showRegionOverrideDialog writes them, fetches the region through RegionProvider
 * and caches it in MemCache before calling the caller's callback.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.Geo;
import com.quaretix.dialog.DialogCallback;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.RegionProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

import app.api.ResultCallback;

/**
 * Debug component that need to override location
 */
public final class MidoDebugRegionOverrideDialog {
    /**
     * All five arrays must keep the same length and order. Slot 1 is overwritten at run time with
     * the custom region's state. "Disable Geo" must stay last, because it is matched by text in
     * onSelection and by position in getOverrideCoordinates.
     */
    static final CharSequence[] ARR_LOCATION_NAME = new CharSequence[] { "Use GPS", "Custom Region", "San Francisco (CA)", "New York",
            "Pennsylvania", "Utah", "Florida", "Arizona", "Montana", "Texas", "London", "Tokyo",
            "Changi Airport", "Sydney", "Casablanca", "Shanghai", "Disable Geo"
    };
    /**
     * The country for each slot, copied into the fake location when a preset is chosen.
     */
    private static final CharSequence[] ARR_LOCATION_COUNTRY = new CharSequence[] { "Use GPS", "Custom Region", "United States", "United States",
            "United States", "United States", "United States", "United States", "United States",
            "United States", "England", "Japan",
            "Singapore", "Australia", "Morocco", "China", "Disable Geo"
    };
    /**
     * Null for GPS, custom and Disable Geo; slot 1 is filled from the stored custom location each
     * time the dialog opens with index 1 selected.
     */
    private static final Double[] ARR_LOCATION_LAT = new Double[] { null, null, 37.77493, 40.714224, 40.6704054, 39.41922, 27.994402,
            34.048927, 46.98338, 31.538741, 51.507351, 35.652832,
            1.34501, -33.865143, 33.589886, 31.267401, null
    };
    private static final Double[] ARR_LOCATION_LNG = new Double[] { null, null, -122.419416, -73.961452, -77.423424, -111.950684, -81.760254,
            -111.093735, -109.147811, -99.0841228, -0.127758, 139.839478,
            103.983208, 151.2099, -7.603869, 121.522179, null
    };
    /**
     * Preset IPs passed to fetchRegionResponseById to get the region for that place; null for the
     * three slots that have no fixed location.
     */
    private static final String[] ARR_IP = new String[] { null, null, "203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4", "203.0.113.5",
            "203.0.113.6", "203.0.113.7", "203.0.113.8", "203.0.113.9", "203.0.113.10",
            "203.0.113.11", "203.0.113.12", "203.0.113.13", "203.0.113.14", null
    };

    /**
     * get the override coordinates according to selected index. [GPS location, CustomLocation, Predefined location]
     * @param context [current activity]
     * @return NULL if you are using GPS location, geo is disabled or the custom location is incomplete. Pair(lat,lng) if you are using fake location
     */
    public static Pair<Double,Double> getOverrideCoordinates(Context context) {
        // The saved index is shared with showRegionOverrideDialog, which writes it on every
        // selection.
        int index = MidoSharedPreferences.getDebugLocationIndex(context);
        // With 17 names, index 0 (GPS) and index 16 (Disable Geo) both mean no override
        // coordinates.
        if (index == 0 || index == MidoDebugRegionOverrideDialog.ARR_LOCATION_NAME.length - 1)
            return null;

        Pair<Double,Double> result = null;
        // The custom region is read from the stored location rather than from array slot 1, which
        // is only filled while the dialog is open.
        if (index == 1) {
            GeocodeLocation customLocation = MidoSharedPreferences.getDebugLocation(context);
            // This branch is empty on purpose: with no stored location or a blank coordinate,
            // result stays null.
            if (customLocation == null || TextUtils.isEmpty(customLocation.lat) || TextUtils.isEmpty(customLocation.lng))
                ;
            else {
                // A lat or lng that is not a number is printed to the log and leaves result null.
                try {
                    result = new Pair<>(Double.parseDouble(customLocation.lat),Double.parseDouble(customLocation.lng));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Preset example: index 2 gives (37.77493, -122.419416).
            result = new Pair<>(MidoDebugRegionOverrideDialog.ARR_LOCATION_LAT[index],MidoDebugRegionOverrideDialog.ARR_LOCATION_LNG[index]);
        }
        return result;
    }

    public static MaterialDialog showRegionOverrideDialog(final Activity activity, final DialogCallback callback) {
        // Final so the selection callback can pass the index that was selected before the change
        // on to the custom region dialog.
        final int index = MidoSharedPreferences.getDebugLocationIndex(activity);
        GeocodeLocation customLocation = MidoSharedPreferences.getDebugLocation(activity);
        // For the custom slot, the list label becomes the stored state, and the coordinates are
        // parsed into the shared arrays; these changes stay in the static arrays for later calls.
        if (index == 1) {
            if (customLocation != null) {
                ARR_LOCATION_NAME[index] = customLocation.state;
                if (!TextUtils.isEmpty(customLocation.lat))
                    MidoDebugRegionOverrideDialog.ARR_LOCATION_LAT[index] = Double.parseDouble(customLocation.lat);
                if (!TextUtils.isEmpty(customLocation.lng))
                    MidoDebugRegionOverrideDialog.ARR_LOCATION_LNG[index] = Double.parseDouble(customLocation.lng);
            }
        }
        // String concatenation prints "null" when no custom location is stored.
        String guide = "Your current cached location is: " + customLocation;
        guide += "\nYour fake location is: " + ARR_LOCATION_NAME[index];
        // Any non-GPS choice shows coordinates and IP; for Disable Geo these print as null.
        if (index > 0) {
            guide += " [" + ARR_LOCATION_LAT[index] + "," + ARR_LOCATION_LNG[index] + "] and IP:" + ARR_IP[index];
        }

        return new MaterialDialog.Builder(activity).title("Region Override")
                .content(guide)
                .items(ARR_LOCATION_NAME)
                .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // On every selection the new index is saved, the disable flag is cleared
                        // and the app's region geo container is dropped, before the branches below
                        // set anything else.
                        MidoSharedPreferences.setDebugLocationIndex(activity, which);
                        MidoSharedPreferences.setDebugDisableGeo(activity, false);
                        AndroidApp.getInstance().setRegionGeoContainer(null);
                        GeocodeLocation loc = null;
                        // GPS and Custom return early without fetching a region. GPS clears the
                        // fake location and asks the activity for a real location, which needs the
                        // activity to be a BaseActivity. Custom hands off to the custom region
                        // dialog.
                        if (which <= 1) {
                            if (which == 0) {
                                MidoSharedPreferences.setDebugLocation(activity, null);
                                BaseActivity baseActivity = (BaseActivity) activity;
                                baseActivity.requestLocationWithCallback(true, baseActivity.locationCallback);
                            } else {
                                MidoDebugCustomRegionDialog.createCustomRegionDialog(activity, index, callback);
                            }
                            return true;
                        }

                        // Disable Geo is recognised by its label and leaves loc null, which sends
                        // the flow down the server reload branch below.
                        if (ARR_LOCATION_NAME[which].equals("Disable Geo")) {
                            MidoSharedPreferences.setDebugDisableGeo(activity, true);
                        } else {
                            // The "" + prefix turns each array value into a string; for the
                            // presets shown, none of these values is null.
                            loc = new GeocodeLocation();
                            loc.lat = "" + ARR_LOCATION_LAT[which];
                            loc.lng = "" + ARR_LOCATION_LNG[which];
                            loc.state = "" + ARR_LOCATION_NAME[which];
                            loc.country = "" + ARR_LOCATION_COUNTRY[which];
                            loc.ip = "" + ARR_IP[which];
                            ALog.debugObject("MidoDebugRegionOverrideDialog", "You choose " + which + ". " + ARR_LOCATION_NAME[which] + ": Location: " + loc);
                            // Saved before the fetch so the response handler can read it back and
                            // add the country code.
                            MidoSharedPreferences.setDebugLocation(activity, loc);
                        }
                        // no fake location (geo disabled): reload the region from the server
                        if (loc == null) {
                            final BaseActivity baseActivity = (BaseActivity) activity;
                            LoadingDialog.show(baseActivity);
                            // On success the cached region is replaced and a game refresh is
                            // flagged. The caller's callback runs either way.
                            RegionProvider.fetchRegionById(baseActivity, AndroidApp.getAuthenticationInfo(), new ResultCallback<CurrentRegion>() {
                                @Override
                                public void onCallback(CurrentRegion currentRegion) {
                                    // Dismissed first, so the loading dialog closes even when the
                                    // fetch returns null.
                                    LoadingDialog.dismissInstance();
                                    if (currentRegion != null) {
                                        MemCache.getInstance(baseActivity).clearCurrentRegion();
                                        MemCache.getInstance(baseActivity).saveCurrentRegion(currentRegion);
                                        MidoSharedPreferences.setRefreshGameWhenOverrideRegion(baseActivity, true);
                                    }
                                    // The caller is notified even when no region came back, so it
                                    // can redraw with whatever is cached.
                                    callback.onDialogResult(null, 0, new Object());
                                }
                            });
                        } else {
                            final BaseActivity baseActivity = (BaseActivity) activity;
                            LoadingDialog.show(baseActivity);
                            // The preset's IP decides which region the server returns.
                            RegionProvider.fetchRegionResponseById(baseActivity, loc.ip, new ResultCallback<CurrentRegionResponse>() {
                                @Override
                                public void onCallback(CurrentRegionResponse currentRegion) {
                                    if (currentRegion != null) {
                                        // Reads back the location saved before the fetch and adds
                                        // the response's country. The lat and lng strings written
                                        // from the arrays are parsed back into the Geo.
                                        GeocodeLocation loc = MidoSharedPreferences.getDebugLocation(activity);
                                        loc.countryCode = currentRegion.country;

                                        Geo geo = new Geo();
                                        geo.setCountry(currentRegion.country);
                                        geo.setCity(loc.city);
                                        geo.setLatitude(Double.parseDouble(loc.lat));
                                        geo.setLongitude(Double.parseDouble(loc.lng));

                                        // The geo and the response are wrapped together because
                                        // MemCache stores a CurrentRegion.
                                        CurrentRegion cRegion = new CurrentRegion();
                                        cRegion.setGeo(geo);
                                        cRegion.setRegion(currentRegion);

                                        MemCache.getInstance(baseActivity).clearCurrentRegion();
                                        MemCache.getInstance(baseActivity).saveCurrentRegion(cRegion);

                                        // Saved again so the added countryCode is kept with the
                                        // fake location.
                                        MidoSharedPreferences.setDebugLocation(activity, loc);
                                        MidoSharedPreferences.setRefreshGameWhenOverrideRegion(baseActivity, true);
                                    }
                                    // Dismissed whether or not a region came back, before the
                                    // caller is notified.
                                    LoadingDialog.dismissInstance();
                                    callback.onDialogResult(null, 0, new Object());
                                }
                            });
                        }
                        return true;
                    }
                })
                .positiveText("Set location").neutralText("CurRegion info")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the cached region is shown; with nothing cached, the button does
                        // nothing.
                        CurrentRegion currentRegion = MemCache.getInstance(activity).getCurrentRegion();
                        if (currentRegion == null) {
                            return;
                        }

                        MidoDebugRegionInfo.showRegionInfoDialog(activity, currentRegion.getRegion());
                    }
                }).show();
    }
}
