/*
 * Turns a Retrofit call's outcome into a MidoApiUIRetry status for the caller. HTTP responses give
 * status 5 or 6, and failures give 3, 4 or 2. Network errors are silently retried on cloned calls
 * before a failure status is sent. No UI is shown; it only retries and reports.
 */
package com.quaretix.retrofit;

import app.api.ResultCallback;

import com.quaretix.analytics.AnalyticsHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class SimpleUIRetryCallback<T> implements Callback<T> {
    private int mNumberCallRetry = 0;
    private final ResultCallback<MidoApiUIRetry<T>> mCallback;
    private final boolean mIsGateway;

    SimpleUIRetryCallback(ResultCallback<MidoApiUIRetry<T>> callback) {
        this(callback, false);
    }

    SimpleUIRetryCallback(ResultCallback<MidoApiUIRetry<T>> callback, boolean isGateway) {
        mCallback = callback;
        mIsGateway = isGateway;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // SocketTimeoutException is an IOException, so it is tested first to keep timeouts from
        // being retried; they are reported at once.
        if (throwable instanceof SocketTimeoutException) {
            mCallback.onCallback(new MidoApiUIRetry<>(3));
        } else if (throwable instanceof IOException && mNumberCallRetry < 3) {
            //Retry
            mNumberCallRetry = mNumberCallRetry + 1;
            Call<T> cloneCall = call.clone();
            //Return to Call Api
            cloneCall.enqueue(this);
        } else if (throwable instanceof UnknownHostException) {
            mCallback.onCallback(new MidoApiUIRetry<>(4));
        } else {
            mCallback.onCallback(new MidoApiUIRetry<>(2));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        MidoApiResponse apiResponse = MidoApiResponse.fromResponseOrError(response, mIsGateway);
        MidoApiUIRetry<T> uiRetry = new MidoApiUIRetry<>();
        // The body is copied before the status check, so error responses carry whatever body
        // Retrofit returned, which it leaves null for non-2xx codes.
        uiRetry.responseBody = response.body();
        if (apiResponse.isHttpSuccess()) {
            uiRetry.status = 5;
        } else {
            uiRetry.status = 6;
            uiRetry.errorCode = apiResponse.errorCode;
            uiRetry.errorTitle = apiResponse.errorTitle;
            uiRetry.errorMessage = apiResponse.errorMessage;
            uiRetry.messageFields = apiResponse.messageFields;
        }

        mCallback.onCallback(uiRetry);

        //Write error API to log
        AnalyticsHelper.logApiError(apiResponse);
    }
}
