/*
 * Receives an untyped result object and, through a separate method, a geocoded location.
 */
package app.callback;

import com.quaretix.api.data.GeocodeLocation;

public interface LocationListener2 {
    void onResult(Object obj);
    void onGeocoded(GeocodeLocation geocodeLocation);
}
