/*
 * Plain holder outside the BaseEvent tree for a geocoded location and an error object, each final
 * and set once.
 */
package com.quaretix.eventbus;

import com.quaretix.api.data.GeocodeLocation;

public class LocationEvent {
    public final GeocodeLocation geocodeLocation;
    public final Object error;

    public LocationEvent(final GeocodeLocation geocodeLocation, final Object error) {
        this.geocodeLocation = geocodeLocation;
        this.error = error;
    }
}
