// Stand-in for the geolocation-compliance SDK's VelveTecClient (com.velvetec.client), because that
// SDK is not served by any registry reachable here. It is licence-bound: its licence check always
// refuses.
package com.velvetec.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a compliance geolocation for a user under a licence. The licence check always refuses
 * here: a missing or blank licence fails with INVALID_LICENSE_FORMAT, any other with
 * LICENSE_REFUSED; no key is accepted and no location is sent anywhere.
 */
public final class VelveTecClient {
    private static VelveTecClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> customFields = new HashMap<>();
    private String userId;
    private String userPhoneNumber;
    private String geolocationReason;
    private String license;
    private VelveTecClientListener eventListener;
    private DeviceConfigEventListener deviceConfigEventListener;

    private VelveTecClient() {
    }

    public static synchronized VelveTecClient getInstance(Context context) {
        if (instance == null) {
            instance = new VelveTecClient();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setGeolocationReason(String geolocationReason) {
        this.geolocationReason = geolocationReason;
    }

    /** Extra fields sent with the next geolocation; changes to the map are kept. */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setEventListener(VelveTecClientListener listener) {
        eventListener = listener;
    }

    public void setDeviceConfigEventListener(DeviceConfigEventListener listener) {
        deviceConfigEventListener = listener;
    }

    /** Checks the licence and reports the outcome to the event listener on the main thread. */
    public void requestGeolocation() throws VelveTecClientException {
        final VelveTecClientListener listener = eventListener;
        if (listener == null) {
            throw new VelveTecClientException("no event listener set");
        }
        final Error error = license == null || license.trim().isEmpty()
                ? Error.INVALID_LICENSE_FORMAT : Error.LICENSE_REFUSED;
        mainHandler.post(() -> listener.onGeolocationFailed(error, "The licence was refused."));
    }
}
