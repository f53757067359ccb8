// Stand-in for Microblink BlinkID's MicroblinkSDK, because that SDK is not served by any registry
// reachable here. It is licence-bound: its licence check always refuses, so no scanner starts.
package com.microblink;

import android.content.Context;

public final class MicroblinkSDK {
    private MicroblinkSDK() {
    }

    /** Checks the licence key; every key is refused with an unchecked exception. */
    public static void setLicenseKey(String licenseKey, Context context) {
        throw new IllegalStateException("BlinkID licence key refused");
    }
}
