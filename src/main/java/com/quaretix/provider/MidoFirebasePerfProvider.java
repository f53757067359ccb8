/*
 * Wraps one OkHttp request in a Firebase Performance HttpMetric. It records payload sizes, the
 * response code, a sanitized URL, start and end times, and the user ID when logged in.
 * traceRequest is meant to be called from an Interceptor, since it proceeds the chain itself and
 * returns its response.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.quaretix.AndroidApp;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MidoFirebasePerfProvider {

    // Replaces UUIDs and limits the length to 100 characters
    private static String sanitizeUrl(String url) {
        String pattern = "[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}";
        // Example: "/users/123e4567-e89b-12d3-a456-426614174000/bets" becomes "/users/{...}/bets"
        // before the length cap is applied.
        String result = url.replaceAll(pattern, "{...}");
        if(result.length() > 100) {
            result = result.substring(0, 100);
        }
        return result;
    }

    public static Response traceRequest(Interceptor.Chain chain, Request request) throws IOException {
        URL url = request.url().url();
        long requestSize = 0;
        if(request.body() != null) {
            // OkHttp reports -1 when a body's length is unknown, and that value is recorded as is.
            requestSize = request.body().contentLength();
        }
        String method = request.method();
        HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(url, method);
        metric.setRequestPayloadSize(requestSize);
        metric.putAttribute("API_URL", sanitizeUrl(url.toString()));
        metric.putAttribute("START_TIME", String.valueOf(System.currentTimeMillis()));
        if(AndroidApp.getLoginResponse() != null && !TextUtils.isEmpty(AndroidApp.userId)) {
            metric.putAttribute("USER_ID", AndroidApp.userId);
        }
        // The metric times only the chain.proceed call between start and stop.
        metric.start();
        Response response = chain.proceed(request);
        int code = response.code();
        long responseSize = 0;
        if(response.body() != null) {
            responseSize = response.body().contentLength();
        }
        metric.setHttpResponseCode(code);
        metric.setResponsePayloadSize(responseSize);
        metric.putAttribute("END_TIME", String.valueOf(System.currentTimeMillis()));
        metric.stop();
        return response;
    }
}
