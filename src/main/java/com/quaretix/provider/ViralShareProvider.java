/*
 * Reports incentive-share deep links to the backend and to analytics, and keeps the link across
 * sign-up. trackDeepLink sends the link at once and, when no user is logged in, stores it under
 * DEEP_LINK_VIRAL_RESOURCE. trackDeepLinkRegistering resends that stored copy with status
 * REGISTERING and the current user id and saves it back. trackDeepLinkRegistered resends it with
 * status REGISTERED and deletes it, so the expected order is track, registering, registered.
 */
package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.api.request.resources.DeepLinkViralResource;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import app.api.ResultCallback;

public class ViralShareProvider {
    private static final String TAG = ViralShareProvider.class.getSimpleName();

    public static void trackDeepLink(BaseActivity activity, String key, Map<String, String> queryMap) {
        // Only the INCENTIVE_SHARE key is handled; a null or other key does nothing.
        if (key == null || !key.equals("INCENTIVE_SHARE")) return;

        DeepLinkViralResource resource = DeepLinkViralResource.fromMap(queryMap);
        sendDeepLinkResource(activity, resource);

        // Only a logged-out session keeps a stored copy, and that copy is what the two
        // registration steps later pick up.
        if (AndroidApp.getLoginResponse() == null) {
            ALog.debug(TAG, "trackDeepLink::saveDeepLinkViralResource");
            MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(),
                    "DEEP_LINK_VIRAL_RESOURCE",
                    GsonUtils.toJsonString(resource));
        }
    }

    private static void sendDeepLinkResource(BaseActivity activity, DeepLinkViralResource resource) {
        // The backend call is fire and forget: the response body is ignored and nothing reacts to
        // failure.
        ServiceHelper.trackDeepLink(DeepLinkViralResource.toBEResource(resource), new ResultCallback<ResponseBody>() {
            @Override
            public void onCallback(ResponseBody data) { }
        });

        // Analytics is logged only when the resource reports itself as an incentive share.
        if (resource.isIncentiveShare()) {
            activity.getAnalytics().logVanityLinkTracked(activity, resource);
        }
    }

    public static void trackDeepLinkRegistered(BaseActivity activity) {
        String resourceJson = MidoDeviceSharedPreferences.getString(activity,
                "DEEP_LINK_VIRAL_RESOURCE");

        ALog.debug(TAG, "trackDeepLinkRegistered: " + resourceJson);

        // A null result, such as when nothing was stored or the registered step already removed
        // it, means nothing is sent.
        DeepLinkViralResource resource = DeepLinkViralResource.fromJSON(resourceJson);
        if (resource != null) {
            ALog.debug(TAG, "trackDeepLinkRegistered::hasResource");

            resource.status = "REGISTERED";
            sendDeepLinkResource(activity, resource);
            // Removing the stored copy after sending means REGISTERED is sent at most once for
            // each stored link.
            MidoDeviceSharedPreferences.remove(activity, "DEEP_LINK_VIRAL_RESOURCE");
        }
    }

    public static void trackDeepLinkRegistering(BaseActivity activity) {
        String resourceJson = MidoDeviceSharedPreferences.getString(activity, "DEEP_LINK_VIRAL_RESOURCE");
        ALog.debug(TAG, "trackDeepLinkRegistering: " + resourceJson);

        DeepLinkViralResource resource = DeepLinkViralResource.fromJSON(resourceJson);
        if (resource != null) {
            ALog.debug(TAG, "trackDeepLinkRegistering::hasResource");

            // The stored copy gains the current user id here, so the later REGISTERED report
            // carries it as well.
            resource.recipientId = AndroidApp.userId;

            resource.status = "REGISTERING";
            sendDeepLinkResource(activity, resource);
            // The updated resource is written back so trackDeepLinkRegistered resends it with the
            // recipient id set.
            MidoDeviceSharedPreferences.putString(activity,
                    "DEEP_LINK_VIRAL_RESOURCE",
                    GsonUtils.toJsonString(resource));
        }
    }
}
