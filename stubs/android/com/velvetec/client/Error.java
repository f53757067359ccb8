// Stand-in for the geolocation-compliance SDK's Error (com.velvetec.client), because that SDK is
// not served by any registry reachable here. It is licence-bound: its licence check always refuses.
package com.velvetec.client;

/** Why a geolocation failed. None of these is worth retrying as is. */
public enum Error {
    PRECISE_LOCATION_PERMISSION_NOT_GRANTED(1),
    LICENSE_EXPIRED(2),
    INVALID_LICENSE_FORMAT(3),
    LICENSE_REFUSED(4);

    private final int code;

    Error(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isNeedRetry() {
        return false;
    }
}
