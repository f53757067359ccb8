/*
 * Passes the whole Retrofit Response to the caller, error statuses included, and then reports it
 * to AnalyticsHelper. On an IOException the call is re-sent up to three more times. Any other
 * failure, or a fourth IOException, yields null.
 */
package com.quaretix.retrofit;

import retrofit2.Callback;
import retrofit2.Call;

import com.quaretix.analytics.AnalyticsHelper;

import java.io.IOException;

import retrofit2.Response;

import app.api.ResultCallback;

public class SimpleCustomRetryCallback<T> implements Callback<T> {
    private final ResultCallback<Response<T>> mCallback;
    private final boolean mIsGateway;
    private int mNumberCallRetry = 0;

    SimpleCustomRetryCallback(ResultCallback<Response<T>> callback) {
        this(callback, false);
    }

    SimpleCustomRetryCallback(ResultCallback<Response<T>> callback, boolean isGateway) {
        mCallback = callback;
        mIsGateway = isGateway;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mCallback.onCallback(response);
        AnalyticsHelper.toMidoApiResponse(response, mIsGateway);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // For example, with three failures followed by a success, the fourth attempt's response is
        // the one delivered.
        if (t instanceof IOException && mNumberCallRetry < 3) {
            mNumberCallRetry++;
            call.clone().enqueue(this);
            return;
        }

        mCallback.onCallback(null);
    }
}
