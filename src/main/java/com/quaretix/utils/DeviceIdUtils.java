/*
 * Delivers a device identifier to a callback. A non-empty value from Utils.getDeviceId goes back
 * synchronously, on the calling thread. Otherwise an AsyncTask fetches the advertising ID in the
 * background and hands it to the callback in onPostExecute on the main thread. That value is null
 * when the lookup throws, so callers must handle null.
 */
package com.quaretix.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.quaretix.AndroidApp;

public class DeviceIdUtils {
    private static final String TAG = "DeviceIdUtils";

    public static void getDeviceId(final Context context, final DeviceIdCallback callback) {
        String deviceID = Utils.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceID)) {
            callback.onDeviceIdReceived(deviceID);
        } else {
            new GetDeviceIdAsyncTask(callback).execute();
        }
    }

    public interface DeviceIdCallback {
        void onDeviceIdReceived(String deviceID);
    }

    private static class GetDeviceIdAsyncTask extends AsyncTask<Void, Void, String> {
        private DeviceIdCallback mDeviceIDCallback;

        private GetDeviceIdAsyncTask(DeviceIdCallback callback) {
            mDeviceIDCallback = callback;
        }

        @Override
        protected String doInBackground(Void... objects) {
            String deviceID = null;
            try {
                // getAdvertisingIdInfo blocks and must not run on the main thread, which is why it
                // sits in doInBackground. It uses the application context, not the context passed
                // to getDeviceId.
                deviceID = AdvertisingIdClient.getAdvertisingIdInfo(AndroidApp.instance.getApplicationContext()).getId();
                Log.i(TAG, "DeviceID: " + (deviceID != null ? deviceID : "DeviceId NULL"));
            } catch (Exception e) {
                Log.i(TAG, "GeAdvertisingIDClientException: " + e.toString());
            }

            return deviceID;
        }

        @Override
        protected void onPostExecute(String deviceID) {
            // Receives null when the advertising-ID lookup failed or returned no ID.
            mDeviceIDCallback.onDeviceIdReceived(deviceID);
        }
    }
}
