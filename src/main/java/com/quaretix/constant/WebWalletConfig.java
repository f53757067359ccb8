/*
 * True only for the exact values "external" or "internal"; null, empty and any other value give
 * false.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class WebWalletConfig {
    public static boolean isExternalOrInternal(String config) {
        if(!TextUtils.isEmpty(config)) {
            switch (config) {
                case "external":
                case "internal": return true;
            }
        }
        return false;
    }
}
