/*
 * Sends a secure-order event for the logged-in user through ApiCalls.submitSecureOrder and only
 * logs what happens. A successful response goes to the debug log, and a failure that outlasts the
 * silent retries goes to Loggly. Nothing is returned or shown to the user.
 */
package com.quaretix.repositories;

import app.api.ApiCalls;
import retrofit2.Call;

import com.quaretix.api.request.SecureOrderResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.retrofit.RetryCallback;
import com.quaretix.utils.ALog;
import com.quaretix.utils.LogglyUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OrderRepository {
    private static final String TAG = OrderRepository.class.getSimpleName();

    public static void sendSecureOrderEvent(LoginResponse response, SecureOrderResource resource) {
        // The activity is null, so once RetryCallback's two silent re-sends fail, the failure goes
        // straight to onRetryFailed with no dialog. A null LoginResponse throws
        // NullPointerException before any request is made.
        ApiCalls.submitSecureOrder(response.authenticationInfo, resource, new RetryCallback<ResponseBody>(null) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ALog.debugObject(TAG, "Sucessfully: Event on firebase for secure order has been updated");
                }
            }

            @Override
            public void onRetryExhausted() {
                ALog.debugObject(TAG, "Failed: event on firebase for secure order hasn't been updated");
            }

            @Override
            public void onRetryFailed(RetryCallback callback, Call<ResponseBody> call, Throwable t, MidoDialog midoDialog) {
                LogglyUtils.sendLog("Failed: event on firebase for secure order hasn't been updated", null, TAG);
            }
        });
    }
}
