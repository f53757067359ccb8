/*
 * Gets the push-messaging token. A non-empty token cached in SecurePref is handed to the callback
 * synchronously. Otherwise the token is requested from Firebase Messaging asynchronously; a
 * successful, non-empty result is cached in SecurePref and then passed on. The callback gets ""
 * when the task fails or its result cannot be read. When there is no callback, the Firebase
 * request still runs and refreshes the cached token.
 */
package com.quaretix.utils;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quaretix.AndroidApp;
import com.quaretix.sharedpreferences.SecurePref;

import app.api.ResultCallback;

public class DeviceUtils {

    public static void fetchDeviceToken(ResultCallback<String> callback) {
        final String cachedToken = SecurePref.getDeviceToken(AndroidApp.getInstance());
        if (!TextUtils.isEmpty(cachedToken)) {
            ALog.infoObject(DeviceUtils.class.getName(), "from: SecurePref.getDeviceToken(AndroidApp.getInstance())::deviceToken: " + cachedToken);
            // Without a callback, fall through and refresh the token from Firebase
            if (callback != null) {
                callback.onCallback(cachedToken);
                return;
            }
        }

        // The completion listener is registered without an executor, so it runs on the main thread
        // once the token request finishes.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // Stays "" unless the task succeeds, so a failed request still reaches the
                        // callback, with an empty string.
                        String deviceToken = "";
                        try {
                            if (task.isSuccessful()) {
                                deviceToken = task.getResult();
                                if (!TextUtils.isEmpty(deviceToken)) {
                                    SecurePref.setDeviceToken(AndroidApp.getInstance(), deviceToken);
                                }
                            }
                            ALog.infoObject(DeviceUtils.class.getName(), "from: task.getResult()::deviceToken: " + deviceToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogglyUtils.logException(e, DeviceUtils.class.getSimpleName());
                        }

                        if (callback != null) callback.onCallback(deviceToken);
                    }
                });
    }
}
