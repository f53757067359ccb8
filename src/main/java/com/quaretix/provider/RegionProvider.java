/*
 * Static helpers for the user's current region. Each of the three fetch methods sends a request
 * through ServiceHelper and handles the reply in the same order: updateUserRegionProperties
 * compares the new region with the one cached in MemCache and updates analytics user properties,
 * saveRegionGeo records a RegionGeo in the app's RegionGeoContainer, and then the caller's
 * callback runs. The remaining methods read the MemCache region or the stored location and
 * container to answer lookups, such as the campaign id and the AZ check, and to build tracking
 * logs.
 */
package com.quaretix.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.Geo;
import com.quaretix.model.region.RegionGeo;
import com.quaretix.model.region.RegionGeoContainer;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.Utils;

import java.util.List;

import app.api.ResultCallback;

public class RegionProvider {

    private static final String TAG = "RegionProvider";

    /**
     * Returns whatever MemCache holds; the other readers in this class treat that value as
     * possibly null.
     */
    public static CurrentRegion getCurrentRegion() {
        MemCache memset = MemCache.getInstance(AndroidApp.getInstance());
        return memset.getCurrentRegion();
    }

    /**
     * The lambda runs when ServiceHelper delivers the region. handleRegion passes that same
     * CurrentRegion to the callback after updating properties and geo.
     */
    public static void fetchRegionById(BaseActivity activity, String regionId, final ResultCallback<CurrentRegion> callback) {
        ServiceHelper.getCurrentRegion(
            regionId,
            currentRegion -> handleRegion(activity, callback, currentRegion)
        );
    }

    /**
     * The reply is a bare CurrentRegionResponse, so the handler wraps it in a CurrentRegion that
     * has no Geo. saveRegionGeo then falls back to the response's state and country.
     */
    public static void fetchCurrentRegion(BaseActivity activity, final ResultCallback<CurrentRegionResponse> callback) {
        ServiceHelper.getRegions(
            response -> handleRegionResponse(activity, callback, response)
        );
    }

    /**
     * Sends the authentication info with the id. The reply goes through the same wrap, update and
     * save steps as fetchCurrentRegion.
     */
    public static void fetchRegionResponseById(BaseActivity activity, String regionId, final ResultCallback<CurrentRegionResponse> callback) {
        ServiceHelper.getRegionsForCountry(
            AndroidApp.getAuthenticationInfo(),
            regionId,
            response -> handleRegionResponseFromRequest(activity, callback, response));
    }

    /**
     * Builds {lat, lng, state, country} as strings for logs. "Null" marks a missing source object
     * and "Empty" marks a present source with no value. The initial country is always overwritten
     * below, while lat and lng stay "Null" when no location is stored.
     */
    private static String[] getGeoDetails() {
        String state = "Null", country = "Empty", lat = "Null", lng = "Null";
        boolean hasLatLng = false;

        GeocodeLocation location = MidoSharedPreferences.getLocation(AndroidApp.getInstance());
        if (location != null) {
            hasLatLng = !TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lng);
            lat = !TextUtils.isEmpty(location.lat) ? location.lat : "Empty";
            lng = !TextUtils.isEmpty(location.lng) ? location.lng : "Empty";
        }

        RegionGeoContainer container = AndroidApp.getRegionGeoContainer();
        if (container != null) {
            String s = null, c = null;
            // The sources are checked in order: VelveTec, then GPS, then IP. The IP entry is used
            // only when the stored location lacks lat or lng. For example, with lat "1.0", lng
            // "2.0" and only an IP entry set, s and c stay null and both fields become "Empty".
            if (container.getVelveTecRegionGeo() != null) {
                s = container.getVelveTecRegionGeo().getGeoState();
                c = container.getVelveTecRegionGeo().getGeoCountry();
            } else if (container.getGpsRegionGeo() != null) {
                s = container.getGpsRegionGeo().getGeoState();
                c = container.getGpsRegionGeo().getGeoCountry();
            } else if (container.getIpRegionGeo() != null && !hasLatLng) {
                s = container.getIpRegionGeo().getGeoState();
                c = container.getIpRegionGeo().getGeoCountry();
            }
            state = s == null ? "Empty" : s;
            country = c == null ? "Empty" : c;
        } else {
            state = "Null";
            country = "Null";
        }

        return new String[]{lat, lng, state, country};
    }

    /**
     * The response must be non-null because it is dereferenced at once. For country "US" with
     * state "az", the name comes from STATE_MAP.get("AZ"). For "US" with an empty state, or for
     * any other country, CountryProvider supplies the name. A null or empty result falls back to
     * the no_geo_name string.
     */
    public static String getRegionName(CurrentRegionResponse response) {
        String country = response.country;
        String state = response.state;
        String countryName = "";
        if (!TextUtils.isEmpty(country)) {
            if (country.equals("US") && !TextUtils.isEmpty(state)) {
                countryName = Utils.STATE_MAP.get(state.toUpperCase());
            } else {
                countryName = CountryProvider.getInstance().getCountryName(country);
            }
        }
        return countryName == null || countryName.isEmpty() ? AndroidApp.getInstance().getString(R.string.no_geo_name) : countryName;
    }

    /**
     * A non-empty remote config value wins. Otherwise the campaign id comes from the cached
     * region's response, and the method returns null when no region is cached.
     */
    public static String getIncentiveCampaignId() {
        String incentiveCampaignId = RemoteConfigProvider.getStringConfig("viral_campaign_external_id");
        ALog.infoObject(TAG, "getIncentiveCampaignId: " + incentiveCampaignId);
        if (!TextUtils.isEmpty(incentiveCampaignId)) {
            return incentiveCampaignId;
        }

        CurrentRegion region = MemCache.getInstance(AndroidApp.getInstance()).getCurrentRegion();
        return region != null && region.getRegion() != null ? region.getRegion().incentiveCampaignId : null;
    }

    public static String getCachedGeoRegion() {
        CurrentRegion region = MemCache.getInstance(AndroidApp.getInstance()).getCurrentRegion();
        return getGeoRegion(region);
    }

    /**
     * Returns null when the region or its Geo is missing.
     */
    public static String getGeoRegion(CurrentRegion region) {
        return region != null && region.getGeo() != null ? region.getGeo().getRegion() : null;
    }

    public static boolean hasPlayableGame(Context context) {
        List<Game> data = MemCache.getInstance(context).getAllGames();
        if (!data.isEmpty()) {
            // Stops at the first game GameUtils.hasBetPrice accepts. An empty list gives false.
            for (Game g : data) {
                if (GameUtils.hasBetPrice(g)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the JSON saved under "REGION_GEO_CONTAINER". When parsing yields no container, the
     * app's current container is left unchanged. It passes false here, while saveRegionGeo passes
     * true.
     */
    public static void restoreRegionGeo(BaseActivity activity) {
        String json = MidoSharedPreferences.getStringValue(activity, "REGION_GEO_CONTAINER");
        RegionGeoContainer container = GsonUtils.fromJson(json, RegionGeoContainer.class);
        if (container != null) {
            AndroidApp.getInstance().setRegionGeoContainer(container, false);
        }
    }

    /**
     * The response state is checked first, and the Geo region is used only when that state is
     * empty. For example, state "" with geo region "az" returns true because the comparison
     * ignores case.
     */
    public static boolean isAzRegion() {
        CurrentRegion region = MemCache.getInstance(AndroidApp.getInstance()).getCurrentRegion();
        if (region != null) {
            ALog.infoObject(TAG, "isAZRegion::region: " + GsonUtils.toJsonString(region));

            String state = null;
            if (region.getRegion() != null) {
                state = region.getRegion().state;
            }

            if (TextUtils.isEmpty(state) && region.getGeo() != null) {
                state = region.getGeo().getRegion();
            }

            return state != null && state.equalsIgnoreCase("AZ");
        }

        return false;
    }

    /**
     * Wraps the response so the shared helpers see a CurrentRegion with only the response set. The
     * callback still receives the raw response.
     */
    private static void handleRegionResponse(BaseActivity activity,
                                             ResultCallback callback,
                                             CurrentRegionResponse response) {
        CurrentRegion region = new CurrentRegion();
        region.setRegion(response);
        updateUserRegionProperties(activity, region);
        saveRegionGeo(activity, region);
        callback.onCallback(response);
    }

    /**
     * The region already carries any Geo, so it is used as received.
     */
    private static void handleRegion(BaseActivity activity,
                                     ResultCallback callback,
                                     CurrentRegion region) {
        updateUserRegionProperties(activity, region);
        saveRegionGeo(activity, region);
        callback.onCallback(region);
    }

    /**
     * Has the same steps as handleRegionResponse and serves replies from fetchRegionResponseById.
     */
    private static void handleRegionResponseFromRequest(BaseActivity activity,
                                                        ResultCallback callback,
                                                        CurrentRegionResponse response) {
        CurrentRegion region = new CurrentRegion();
        region.setRegion(response);
        updateUserRegionProperties(activity, region);
        saveRegionGeo(activity, region);
        callback.onCallback(response);
    }

    /**
     * Unwraps the region's response, or passes null when the region itself is null.
     */
    public static void logRegionTracking(
            String fromClass,
            String fromMethod,
            String requestUrl,
            CurrentRegion region) {
        logTrackingIssue(fromClass, fromMethod, requestUrl, region != null ? region.getRegion() : null);
    }

    /**
     * Sends one Loggly line and one analytics event that share the same geo fields. Without a
     * stored location, geoPosition reads "Null,Null".
     */
    public static void logTrackingIssue(
            String fromClass,
            String fromMethod,
            String requestUrl,
            CurrentRegionResponse response) {
        String[] geoDetails = getGeoDetails();
        String geoPosition = geoDetails[0] + "," + geoDetails[1];
        String geoStateCountry = geoDetails[2] + "," + geoDetails[3];
        LogglyUtils.sendLog(
            "LogInfoToTrackingIssue_MPL-3384::" +
            "userId: " + AndroidApp.userId + "::" +
            "fromClass: " + fromClass + "::" +
            "fromMethod: " + fromMethod + "::" +
            "requestUrl: " + requestUrl + "::" +
            "geoPosition: " + geoPosition + "::" +
            "geoStateCountry: " + geoStateCountry + "::" +
            "apiResponse: " + (response != null ? GsonUtils.toJsonString(response) : "NULL"),
            "info",
            fromClass);

        //2. analytics
        Bundle params = new Bundle();
        params.putString("fromClass", fromClass);
        params.putString("fromMethod", fromMethod);
        params.putString("requestUrl", requestUrl);
        params.putString("geoPosition", geoPosition);
        params.putString("geoStateCountry", geoStateCountry);
        // A null state or country is written as "Null", but regionId is passed as it is. Without a
        // response, only the "regionResponse" marker is added.
        if (response != null) {
            params.putString("region_regionId", response.regionId);
            params.putString("region_state", response.state == null ? "Null" : response.state);
            params.putString("region_country", response.country == null ? "Null" : response.country);
            params.putString("region_viewAllowed", String.valueOf(response.viewAllowed));
            params.putString("region_checkoutAllowed", String.valueOf(response.checkoutAllowed));
            params.putString("region_checkoutExclusion", GsonUtils.toJsonString(response.checkoutExclusion));
        } else {
            params.putString("regionResponse", "NULL");
        }
        MidoAnalytics.logEvent(AndroidApp.getInstance(), "log_info_to_tracking_issue_mpl_3384", params);
    }

    /**
     * Nothing happens for a null region, or when it has neither Geo nor response, because no
     * RegionGeo can be built.
     */
    public static void saveRegionGeo(BaseActivity activity, CurrentRegion region) {
        if (region == null) {
            return;
        }

        // The location's contents are not used here; only whether one is stored decides which slot
        // is written.
        GeocodeLocation location = MidoSharedPreferences.getLocation(activity);

        RegionGeo regionGeo = null;
        if (region.getGeo() != null) {
            // Geo values take precedence over the response's state and country.
            regionGeo = new RegionGeo(region.getGeo().getRegion(), region.getGeo().getCountry());
        } else if (region.getRegion() != null) {
            regionGeo = new RegionGeo(region.getRegion().state, region.getRegion().country);
        }

        if (regionGeo != null) {
            RegionGeoContainer container = AndroidApp.getRegionGeoContainer();
            if (container == null) {
                container = new RegionGeoContainer();
            }

            // With a stored location the value goes to setGpsRegionGeo(), otherwise to setIpRegionGeo(). The other slot keeps
            // what the existing container held.
            if (location != null) {
                container.setGpsRegionGeo(regionGeo);
            } else {
                container.setIpRegionGeo(regionGeo);
            }
            // The container is created if none exists, stored with true, and then MidoRetrofit
            // services are reset.
            AndroidApp.getInstance().setRegionGeoContainer(container, true);
            MidoRetrofit.resetServices();
        }
    }

    /**
     * Does nothing unless the activity, the region and its response are all non-null. The MemCache
     * region is only read, never written, so the comparison is always against whatever the cache
     * already holds.
     */
    public static void updateUserRegionProperties(BaseActivity activity, CurrentRegion region) {
        if (activity == null || region == null) {
            return;
        }
        if (region.getRegion() != null) {
            Geo geo = region.getGeo();

            //region data
            String regionId = region.getRegion().regionId;
            // As for the cached region below, the Geo values take precedence over the response's
            // state and country when a Geo exists.
            String regionState = geo != null ? geo.getRegion() : region.getRegion().state;
            String regionCountry = geo != null ? geo.getCountry() : region.getRegion().country;

            //cache region
            String currentRegionId = null;
            String currentRegionState = null;
            CurrentRegion currentRegion = MemCache.getInstance(activity).getCurrentRegion();
            if (currentRegion != null && currentRegion.getRegion() != null) {
                currentRegionId = currentRegion.getRegion().regionId;
                currentRegionState = currentRegion.getGeo() != null ? currentRegion.getGeo().getRegion() : currentRegion.getRegion().state;
            }

            // Empty or null values become "no_detected" so the comparisons below never see null.
            // When both sides are unknown, they count as equal. For example, a new id "r1" against
            // no cached region compares "r1" with "no_detected" and updates the property.
            if (TextUtils.isEmpty(regionId)) {
                regionId = "no_detected";
            }

            if (TextUtils.isEmpty(regionState)) {
                regionState = "no_detected";
            }

            if (TextUtils.isEmpty(regionCountry)) {
                regionCountry = "no_detected";
            }

            if (TextUtils.isEmpty(currentRegionId)) {
                currentRegionId = "no_detected";
            }

            if (TextUtils.isEmpty(currentRegionState)) {
                currentRegionState = "no_detected";
            }

            boolean shouldUpdateRemoteConfig = false;

            //update region id user property
            if (!regionId.equalsIgnoreCase(currentRegionId)) {
                shouldUpdateRemoteConfig = true;
                activity.getAnalytics().setUserProperty("user_region_id", regionId);
            }

            //update region state and country user properties
            if (!regionState.equalsIgnoreCase(currentRegionState)) {
                shouldUpdateRemoteConfig = true;
                activity.getAnalytics().setUserProperty("user_state", regionState.toUpperCase());
                activity.getAnalytics().logUserLocationUpdate(activity, regionCountry.toUpperCase(), regionState.toUpperCase());
            }

            // Remote config is fetched at most once, even when both the id and the state changed.
            if (shouldUpdateRemoteConfig) {
                ALog.infoObject(TAG, "setUserPropertyRegion::fetchRemoteConfig");
                AndroidApp.getInstance().fetchRemoteConfig();
            }
        }
    }
}
