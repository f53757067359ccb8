/*
 * Case-sensitive checks of a cart status string against PROCESSING, FINISHED and FAILED. Null or
 * empty input gives false for all three.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class CartStatus {
    public static boolean isProcessing(String status) {
        return !TextUtils.isEmpty(status) && status.equals("PROCESSING");
    }

    public static boolean isFinished(String status) {
        return !TextUtils.isEmpty(status) && status.equals("FINISHED");
    }

    public static boolean isFailed(String status) {
        return !TextUtils.isEmpty(status) && status.equals("FAILED");
    }
}
