// Stand-in for loggly-client's LogglyClient (com.github.tony19.loggly), because that library is not
// served by any registry reachable here. No log service is reachable either, so events go to the
// device log (android.util.Log, tag "Loggly") instead of a remote endpoint.
package com.github.tony19.loggly;

import android.text.TextUtils;
import android.util.Log;

public class LogglyClient implements ILogglyClient {
    private final String token;
    private String tags = "";

    public LogglyClient(String token) {
        this.token = token;
    }

    @Override
    public void setTags(String... tags) {
        this.tags = TextUtils.join(",", tags);
    }

    /** Writes the event with its tags to the device log; returns whether it was written. */
    @Override
    public boolean log(String message, Callback callback) {
        if (message == null) {
            if (callback != null) callback.failure("no message");
            return false;
        }
        Log.i("Loggly", "[" + tags + "] " + message);
        if (callback != null) callback.success();
        return true;
    }
}
