// Stand-in for the geolocation-compliance SDK's VelveTecClientException (com.velvetec.client),
// because that SDK is not served by any registry reachable here. It is licence-bound: its licence
// check always refuses.
package com.velvetec.client;

public class VelveTecClientException extends Exception {
    public VelveTecClientException(String message) {
        super(message);
    }
}
