/*
 * Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which no registry serves; the
 * served AppsFlyer SDK calls it when it is on the class path. A licence check: it always refuses.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence verification is not available"));
    }
}
