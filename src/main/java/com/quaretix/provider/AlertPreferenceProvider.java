package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import okhttp3.ResponseBody;

/**
 * Keeps the alert preference in step in three places: the server, the "ALERT_REFERENCE_SETTING"
 * shared preference and DYKMessageProvider.
 */
public class AlertPreferenceProvider {
    /**
     * load the alert preference for the [userId] from the server.
     */
    public static void loadAlertPreference(String userId) {
        // The result is saved when the callback runs. A null result leaves the stored preference
        // as it was.
        ServiceHelper.getAlertPreference(userId, result -> {
            saveAlertPreference(result);
        });
    }

    /**
     * save the alert preference to "shared preference" and "DYKMessageProvider"
     */
    private static void saveAlertPreference(AlertPreference alertPreference) {
        if (alertPreference != null) {
            // This key must match the one read in syncAlertPreference and written in
            // updateAlertPreference.
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "ALERT_REFERENCE_SETTING", alertPreference.toJSON());
            DYKMessageProvider.setAlertPreference(alertPreference);
        }
    }

    /**
     * update the [alertEnabled] setting value for [settingValue].
     * The preference is sent to the server and saved locally.
     */
    public static void updateAlertPreference(String settingValue, boolean alertEnabled) {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        // Without authentication info nothing is sent or saved, not even locally.
        if (loginResponse != null && loginResponse.authenticationInfo != null) {
            AlertPreference alertPreference = new AlertPreference(settingValue, alertEnabled);

            ServiceHelper.updateAlertPreference(
                    loginResponse.authenticationInfo,
                    alertPreference,
                    (result) -> onPreferenceSaved(result)
            );

            //save to local shared preference immediately, don't wait for the response from the server.
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "ALERT_REFERENCE_SETTING", alertPreference.toJSON());
            // The in-memory copy is updated too, because syncAlertPreference reads it before
            // shared preferences.
            DYKMessageProvider.setAlertPreference(alertPreference);
        }
    }

    /**
     * the server response is not used.
     */
    private static void onPreferenceSaved(ResponseBody result) {
    }

    /**
     * update the alert preference with [alertEnabled], keeping the current setting value.
     * The current preference is taken from DYKMessageProvider, then from shared preference,
     * else "JACKPOT_DEFAULT" is used.
     */
    public static void syncAlertPreference(boolean alertEnabled) {
        // Lookup order: in memory, then the stored JSON, then a "JACKPOT_DEFAULT" preference.
        AlertPreference alertPreference = DYKMessageProvider.getAlertPreference();
        if (alertPreference == null) {
            alertPreference = AlertPreference.fromJSON(MidoSharedPreferences.getStringValue(AndroidApp.getInstance(), "ALERT_REFERENCE_SETTING"));
            if (alertPreference == null) {
                // Only settingValue is used from here, so alertEnabled in this fallback does not
                // matter.
                alertPreference = new AlertPreference("JACKPOT_DEFAULT", alertEnabled);
            }
        }

        //update the setting value with [alertEnabled]
        AlertPreferenceProvider.updateAlertPreference(alertPreference.settingValue, alertEnabled);
    }
}
