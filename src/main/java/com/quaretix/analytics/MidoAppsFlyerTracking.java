/*
 * Logs named events to the AppsFlyer SDK, adding the user, install and device ids to each event's
 * parameter map before handing it to AppsFlyerLib. trackEvent is the no-parameter form of
 * trackEventWithParams.
 */
package com.quaretix.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.quaretix.AndroidApp;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MidoAppsFlyerTracking {

    /**
     * Writes into the caller's map. The ids stay in it after the call and replace any values the
     * caller put under the same keys, so the map must be mutable.
     */
    private static void addCommonParams(Map<String, Object> map) {
        String userId = getUserId();
        String installID = MidoDeviceSharedPreferences.getInstallId(AndroidApp.getInstance());
        String deviceId = MidoDeviceSharedPreferences.getDeviceId(AndroidApp.getInstance());

        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(installID)) {
            map.put("install_id", installID);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
    }

    /**
     * Unlike the Adjust helper, this reads the in-memory login from AndroidApp. No login or a null
     * id gives "", which addCommonParams then skips.
     */
    private static String getUserId() {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && loginResponse.userId != null) {
            return loginResponse.userId;
        }
        return "";
    }

    public static void trackEvent(Context context, String eventName) {
        // A fresh HashMap gives addCommonParams a mutable map and keeps the ids out of any map the
        // caller holds.
        trackEventWithParams(context, eventName, new HashMap<>());
    }

    public static void trackEventWithParams(Context context, String eventName, Map<String, Object> map) {
        addCommonParams(map);
        AppsFlyerLib.getInstance().logEvent(context, eventName, map);
    }

}
