// Stand-in for Firebase Performance's HttpMetric, because firebase-perf is not served by any
// registry reachable here. There is no performance service to report to.
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** One timed HTTP call; stop() writes it to the device log instead of sending it. */
public class HttpMetric {
    private final String url;
    private final String method;
    private final Map<String, String> attributes = new HashMap<>();
    private long requestPayloadSize;
    private long responsePayloadSize;
    private int responseCode;
    private long startTime;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void setHttpResponseCode(int code) {
        responseCode = code;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        Log.d("HttpMetric", method + " " + url + " -> " + responseCode + " in "
                + (System.currentTimeMillis() - startTime) + " ms, sent " + requestPayloadSize
                + " B, received " + responsePayloadSize + " B, " + attributes);
    }
}
