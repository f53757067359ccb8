/*
 * True only for the exact option "express_buttons"; null or empty gives false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class OrderTicketsOption {
    public static boolean isExpressButtons(String option) {
        return !TextUtils.isEmpty(option) && option.equals("express_buttons");
    }
}
