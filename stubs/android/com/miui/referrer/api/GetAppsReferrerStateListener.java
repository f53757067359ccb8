/*
 * Stand-in for the listener interface of Xiaomi's GetApps install-referrer library, which no registry
 * serves. The served AppsFlyer SDK names it in a class it loads at init; a JVM (unlike a phone's runtime)
 * refuses to load that class without it. Only the interface: the referrer client itself stays missing,
 * so AppsFlyer finds no Xiaomi store, as on a phone without one.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
