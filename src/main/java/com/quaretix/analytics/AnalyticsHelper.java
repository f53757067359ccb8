/*
 * Turns failed Retrofit responses into MidoApiResponse objects and reports some of them to
 * Firebase Analytics. toMidoApiResponse drops null and successful responses, builds the error
 * object and passes it to logApiError, which decides whether an event is sent.
 * buildAnalyticsBundle supplies the user and session fields that every event carries.
 */
package com.quaretix.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaretix.AndroidApp;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.model.Launch;
import com.quaretix.retrofit.MidoApiResponse;

import retrofit2.Response;

public class AnalyticsHelper {

    /**
     * Besides filling the bundle, this sets the Firebase user id and the "mido_id" user property
     * when a login exists. Without a login, user_id falls back to the launch id and is left out if
     * there is no launch either; session_id and source are always set.
     */
    private static Bundle buildAnalyticsBundle(FirebaseAnalytics firebaseAnalytics) {
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null) {
            bundle.putString("user_id", loginResponse.userId);
            firebaseAnalytics.setUserId(loginResponse.userId);
            firebaseAnalytics.setUserProperty("mido_id", loginResponse.userId);
        } else {
            Launch launch = AndroidApp.getLaunch(AndroidApp.getInstance());
            if (launch != null) {
                bundle.putString("user_id", launch.launchId);
            }
        }
        bundle.putString("session_id", AndroidApp.getInstance().getSessionIdAnalytics());
        bundle.putString("source", "android");
        return bundle;
    }

    public static <T> MidoApiResponse toMidoApiResponse(Response<T> response) {
        return toMidoApiResponse(response, false);
    }

    public static <T> MidoApiResponse toMidoApiResponse(Response<T> response, boolean ignoreJsonParser) {
        // A null result means either no response or a success, so callers can't tell the two apart
        // from the return value.
        if (response == null || response.isSuccessful()) {
            return null;
        }
        MidoApiResponse midoResponse = MidoApiResponse.fromResponseOrError(response, ignoreJsonParser);
        logApiError(midoResponse);
        return midoResponse;
    }

    public static void logApiError(MidoApiResponse midoResponse) {
        // Only non-success responses with a non-empty code are reported; a null code is skipped as
        // well, since TextUtils.isEmpty treats null as empty.
        if (midoResponse.isHttpSuccess())
            return;

        if (TextUtils.isEmpty(midoResponse.errorCode))
            return;

        // ERR_UNKNOWN gets its own event with the HTTP code and messageMore. It returns before the
        // lookup because it is also a mapped key and would otherwise send nothing more.
        if (midoResponse.errorCode.equals("ERR_UNKNOWN")) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AndroidApp.getInstance());
            Bundle bundle = buildAnalyticsBundle(firebaseAnalytics);
            bundle.putInt("errorCode", midoResponse.httpCode);
            bundle.putString("errorDomain", midoResponse.messageMore);
            firebaseAnalytics.logEvent("mido_api_error_unknown_error", bundle);
            return;
        }

        // Mapped codes send nothing: "CLUSTER" is in the table and stays silent, while an unmapped
        // code such as "FOO" sends mido_api_error_not_localizable with that code.
        if (ErrorCodeHelper.getErrorDescription(midoResponse.errorCode) == null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AndroidApp.getInstance());
            Bundle bundle = buildAnalyticsBundle(firebaseAnalytics);
            bundle.putString("apiErrorCode", midoResponse.errorCode);
            firebaseAnalytics.logEvent("mido_api_error_not_localizable", bundle);
        }
    }

}
