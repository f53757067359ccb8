/*
 * Thin pass-through that asks ServiceHelper for a preview with the token and group-box flag,
 * handing the Retrofit response to the caller's callback.
 */
package com.quaretix.provider;

import com.quaretix.api.response.PreviewResponse;
import com.quaretix.retrofit.ServiceHelper;

import retrofit2.Response;

import app.api.ResultCallback;

public class PreviewProvider {

    public static void fetchPreview(String token, boolean groupBoxOpen, ResultCallback<Response<PreviewResponse>> callback) {
        ServiceHelper.getPreview(token, groupBoxOpen, callback);
    }
}
