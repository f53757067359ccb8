/*
 * Turns a Retrofit response into one flat result that holds either the parsed body or an error
 * code, title and message, together with the HTTP status and status text. fromResponseOrError
 * picks the branch by whether the body is null. It hands error parsing to ErrorParser and falls
 * back to the invalid-response texts when that returns null, and the boolean helpers then test
 * errorCode or httpCode.
 */
package com.quaretix.retrofit;

import com.quaretix.AndroidApp;
import com.quaretix.dialog.MidoDialogBuilder;

import java.io.Serializable;

import retrofit2.Response;

import app.api.ErrorParser;

public class MidoApiResponse implements Serializable {
    public String errorCode = "ERR_UNKNOWN";
    public String errorTitle = "";
    public String errorMessage = "";
    public Object messageFields;

    public String messageTitle = "";
    public String messageBody = "";
    public String messageMore = "";

    /**
     * -1 marks an object not built by fromResponseOrError, and isHttpSuccess is false for it.
     */
    public int httpCode = -1;
    public Object successBody;
    public long networkTimeMs = -1;

    public MidoApiResponse() {

    }

    public static MidoApiResponse fromResponse(Response response) {
        return fromResponseOrError(response, false);
    }

    public static MidoApiResponse fromResponseOrError(Response response, boolean isLogin) {
        MidoApiResponse output = new MidoApiResponse();
        // Retrofit leaves the body null for any non-2xx status, so error parsing runs for those.
        // The branch depends on the body alone, not on the status code.
        if (response.body() == null) {
            RetrofitError parser = ErrorParser.parse(response, isLogin);
            if (parser != null) {
                output.errorCode = parser.errorCode;
                output.errorTitle = parser.errorTitle;
                output.errorMessage = parser.errorMessage;
                output.messageFields = parser.messageFields;
            } else {
                output.errorCode = "ERR_UNKNOWN";
                output.errorTitle = MidoDialogBuilder.getInvalidResponseTitle(AndroidApp.getInstance());
                output.errorMessage = MidoDialogBuilder.getInvalidResponseDesc(AndroidApp.getInstance());
            }
        } else {
            output.successBody = response.body();
        }
        // This is set on both branches, so a parsed error still carries its status, for example
        // 404 together with the errorCode from ErrorParser.
        output.httpCode = response.code();
        output.messageMore = response.message();
        return output;
    }

    public static boolean isDuplicateAccountError(String errorCode) {
        return "ERR_ACCOUNT_DUPLICATE_EMAIL_ACCOUNT_EXISTS".equals(errorCode) ||
                "ERR_ACCOUNT_DUPLICATE_FB_ACCOUNT_EXISTS".equals(errorCode) ||
                "ERR_ACCOUNT_DUPLICATE".equals(errorCode);
    }

    public boolean isInvalidResponseError() {
        return "ERR_INVALID_RESPONSE".equals(errorCode);
    }

    public boolean isNetworkConnectivityError() {
        return "ERR_NETWORK_CONNECTIVITY".equals(errorCode);
    }

    /**
     * Covers 200 to 299: 204 gives true, while 304 and the default -1 give false.
     */
    public boolean isHttpSuccess() {
        return httpCode >= 200 && httpCode < 300;
    }

    @Override
    public String toString() {
        return "(" + errorCode + "," + httpCode + "," + errorMessage +  ")";
    }
}
