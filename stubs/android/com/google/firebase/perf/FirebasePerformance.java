// Stand-in for Firebase Performance's FirebasePerformance, because firebase-perf is not served by
// any registry reachable here. There is no performance service to report to.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

import java.net.URL;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** Off: with no service to send them to, no metrics are collected. */
    public boolean isPerformanceCollectionEnabled() {
        return false;
    }

    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        return new HttpMetric(url.toString(), httpMethod);
    }
}
