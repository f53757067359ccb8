// Stand-in for the geolocation-compliance SDK's VelveTecClientListener (com.velvetec.client),
// because that SDK is not served by any registry reachable here. It is licence-bound: its licence
// check always refuses.
package com.velvetec.client;

/** Told the outcome of requestGeolocation, on the main thread. */
public interface VelveTecClientListener {
    void onGeolocationAvailable(String response);

    void onGeolocationFailed(Error error, String message);
}
