/*
 * Holds a call's outcome for UI callers. status defaults to -1 and responseBody to null unless a
 * constructor is given them, and the error fields start null.
 */
package com.quaretix.retrofit;

import java.io.Serializable;

public class MidoApiUIRetry<T> implements Serializable {
    public T responseBody;
    public String errorCode;
    public String errorTitle;
    public String errorMessage;
    public Object messageFields;
    public int status;
    public String dynamicResponseBody;

    public MidoApiUIRetry() {
        this(-1);
    }

    public MidoApiUIRetry(int status) {
        this(status, null);
    }

    public MidoApiUIRetry(int status, T responseBody) {
        this.status = status;
        this.responseBody = responseBody;
    }
}
