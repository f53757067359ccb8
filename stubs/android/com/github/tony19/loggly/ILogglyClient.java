// Stand-in for loggly-client's ILogglyClient (com.github.tony19.loggly), because that library is
// not served by any registry reachable here (it would also pull Retrofit 1.x).
package com.github.tony19.loggly;

/** A client that ships log events, each with the client's tags. */
public interface ILogglyClient {
    /** Told how one sending attempt ended. */
    interface Callback {
        void success();

        void failure(String error);
    }

    void setTags(String... tags);

    boolean log(String message, Callback callback);
}
