/*
 * Adapts a Retrofit call to a ResultCallback of MidoApiResponse. Network IOExceptions are retried
 * on a clone of the call up to three times. Any other failure, or a fourth IOException, reports
 * null. Every HTTP response, success or error, is converted, delivered and then logged.
 */
package com.quaretix.retrofit;

import app.api.ResultCallback;

import com.quaretix.analytics.AnalyticsHelper;

import java.io.IOException;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class SimpleRetryMidoCallback<T> implements Callback<T> {
    /**
     * This counter is shared by every clone enqueued with this instance, so the limit of three
     * counts all retries of one request: the values 0, 1 and 2 pass, and the failure seen at 3
     * reports null.
     */
    private int mNumberCallRetry = 0;
    private final ResultCallback<MidoApiResponse> mCallback;
    private final boolean mIsGateway;

    SimpleRetryMidoCallback(ResultCallback<MidoApiResponse> callback) {
        this(callback, false);
    }

    SimpleRetryMidoCallback(ResultCallback<MidoApiResponse> callback, boolean isGateway) {
        mCallback = callback;
        mIsGateway = isGateway;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (throwable instanceof IOException && mNumberCallRetry < 3) {
            //Retry
            mNumberCallRetry = mNumberCallRetry + 1;
            Call<T> cloneCall = call.clone();
            //Return to Call Api
            cloneCall.enqueue(this);
        } else {
            mCallback.onCallback(null);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        MidoApiResponse apiResponse = MidoApiResponse.fromResponseOrError(response, mIsGateway);
        mCallback.onCallback(apiResponse);

        //Write error API to log
        AnalyticsHelper.logApiError(apiResponse);
    }
}
