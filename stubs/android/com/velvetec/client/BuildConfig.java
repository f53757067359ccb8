// Stand-in for the geolocation-compliance SDK's BuildConfig (com.velvetec.client), because that SDK
// is not served by any registry reachable here. It is licence-bound: its licence check always
// refuses.
package com.velvetec.client;

/**
 * In the SDK this looks classes up in its encoded class table. The table stays encoded here and
 * nothing is decoded, so every lookup fails.
 */
public final class BuildConfig {
    private BuildConfig() {
    }

    public static Object resolveClass(int classId, char classKey, int length) {
        throw new IllegalStateException("the SDK's encoded class table is not available");
    }
}
