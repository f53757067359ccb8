/*
 * Holds the error fields that ErrorParser.parse returns for a failed response, and maps gift error
 * codes to localized messages.
 */
package com.quaretix.retrofit;

import android.content.Context;

import com.quaretix.R;

import java.io.Serializable;

public class RetrofitError implements Serializable {
    public String errorCode;
    public String messageBody;
    public String errorMessage;
    public String messageTitle;
    public String errorTitle;

    public String operationId;
    public Object messageFields;

    public static String getGiftErrorMessage(Context context, String errorCode) {
        // A null errorCode throws NullPointerException from the string switch, and an unknown code
        // gives an empty string. Both declined codes share one message.
        switch (errorCode) {
            case "ERR_GIFT_STATUS_REVERTED":
                return context.getString(R.string.gift_this_gift_was_reverted_before);
            case "ERR_GIFT_STATUS_ACCEPTED":
                return context.getString(R.string.gift_this_gift_was_accepted_before);
            case "ERR_GIFT_STATUS_DECLINED":
            case "ERR_GIFT_STATUS_DECLINED_EXPIRED_TIME":
                return context.getString(R.string.gift_this_gift_was_declined_before);
            case "ERR_GIFT_STATUS_REVERTED_ACKNOWLEDGED":
                return context.getString(R.string.gift_this_gift_was_reverted_acknowledged);
            case "ERR_GIFT_NOT_EXIST":
                return context.getString(R.string.gift_this_gift_was_not_exists);
            default:
                return "";
        }
    }
}
