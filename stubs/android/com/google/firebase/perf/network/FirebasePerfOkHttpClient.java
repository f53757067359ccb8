// Stand-in for Firebase Performance's FirebasePerfOkHttpClient, because firebase-perf is not served
// by any registry reachable here. There is no performance service to report to.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Runs an OkHttp call; there is nothing to trace it to, so it is run as is. */
public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
