/*
 * Follows the same retry rule as SimpleCustomRetryCallback but hands the caller only the body.
 * Retrofit leaves the body null for error statuses, so null stands for both an error status and a
 * failed call.
 */
package com.quaretix.retrofit;

import retrofit2.Callback;
import retrofit2.Call;

import com.quaretix.analytics.AnalyticsHelper;

import java.io.IOException;

import retrofit2.Response;

import app.api.ResultCallback;

public class SimpleRetryCallback<T> implements Callback<T> {
    private final ResultCallback<T> mCallback;
    private final boolean mIsGateway;
    private int mNumberCallRetry = 0;

    SimpleRetryCallback(ResultCallback<T> callback) {
        this(callback, false);
    }

    SimpleRetryCallback(ResultCallback<T> callback, boolean isGateway) {
        mCallback = callback;
        mIsGateway = isGateway;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mCallback.onCallback(response.body());
        AnalyticsHelper.toMidoApiResponse(response, mIsGateway);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Any other throwable goes straight to null without a retry.
        if (t instanceof IOException && mNumberCallRetry < 3) {
            mNumberCallRetry++;
            call.clone().enqueue(this);
            return;
        }

        mCallback.onCallback(null);
    }
}
