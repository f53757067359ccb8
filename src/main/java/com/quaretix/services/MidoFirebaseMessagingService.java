/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are logged and, when they carry a
 * CIO-Delivery-ID key, passed to CustomerIOProvider. A token refresh subscribes to a topic, stores
 * the token and logs an analytics event. The token is then announced on the event bus and to
 * MidoSegmentTracking, whether or not storing succeeded.
 */
package com.quaretix.services;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaretix.AndroidApp;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.analytics.MidoSegmentTracking;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.FCMRegisterEvent;
import com.quaretix.model.Launch;
import com.quaretix.provider.CustomerIOProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;
import com.quaretix.utils.ALog;
import com.quaretix.utils.Utils;

public class MidoFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MidoFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        ALog.infoObject(TAG, "onMessageReceived::getData(): " + message.getData().toString());
        ALog.infoObject(TAG, "onMessageReceived::getFrom(): " + message.getFrom());
        // The notification payload is null for data-only messages, so title and body are logged
        // only when present.
        if (message.getNotification() != null)
        {
            ALog.infoObject(TAG, "onMessageReceived::getNotification(): Title: " + message.getNotification().getTitle());
            ALog.infoObject(TAG, "onMessageReceived::getNotification(): Body: " + message.getNotification().getBody());
        }

        if(message.getData().containsKey("CIO-Delivery-ID")) {
             CustomerIOProvider.handleRemoteMessage(message);
        } else if (message.getData().containsKey("CONFIG_STATE")) {

        }
    }

    @Override
    public void onNewToken(String token) {
        String message = "";
        // Subscribed before the try block, so it runs even if storing the token later fails.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG");
        try {
            ALog.infoObject(TAG, "FCM Token Refresh");
            SecurePref.setDeviceToken(getApplicationContext(), token);

            Bundle bundleToken = new Bundle();
            // Stays null when only a launch id is available: the bundle then carries the launch id
            // as user_id while the event itself is logged without a user.
            String userId = null;
            LoginResponse userInfo = MidoSharedPreferences.getUserInfo(this);
            if (userInfo != null){
                bundleToken.putString("user_id", userInfo.userId);
                userId = userInfo.userId;
            } else {
                Launch launch = AndroidApp.getLaunch(this);
                if (launch != null)
                    bundleToken.putString("user_id", launch.launchId);
            }
            bundleToken.putString("session_id", AndroidApp.getInstance().getSessionIdAnalytics());
            MidoAnalytics.logEventWithUser(getApplicationContext(), "user_receiving_messages", userId, bundleToken);

            Utils.saveFcmToken(this, token);
        } catch (Exception e) {
            // On failure the stored device token is reset to empty, but the event below still
            // posts the new token, with this text as its message.
            message = "Failed to complete token refresh: " +e.toString();
            Bundle bundle = new Bundle();
            bundle.putString("Error", "Can't get token");
            MidoAnalytics.logEvent(getApplicationContext(), "errorToken", bundle);

            SecurePref.setDeviceToken(getApplicationContext(), "");
        }

        // Posted on both paths; message is empty after a successful refresh.
        EventBusProvider.INSTANCE.post(new FCMRegisterEvent(token, message));
        MidoSegmentTracking.trackAppOpenedWithDeviceToken(this, token);
    }
}
