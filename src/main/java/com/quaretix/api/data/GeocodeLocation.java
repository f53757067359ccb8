/*
 * Holds one geocoded position with its address parts and the millisecond time it was taken, and
 * reports whether that reading is older than five minutes.
 */
package com.quaretix.api.data;

public class GeocodeLocation {
    //5 minute
    private final static long TIME_EXPIRED_GEO = 5 * 60 * 1000;

    public float accuracy;
    public String ip;
    public String country;
    public String city;
    public String street;
    public String state;
    public String postalCode;
    public String lat, lng;
    public String countryCode;

    public long time = 0;

    public GeocodeLocation() {
        countryCode = "";
        state = "";
    }

    /**
     * A time of zero or less means it was never set and counts as expired; otherwise the reading
     * expires once 300000 ms have passed.
     */
    public boolean isExpired() {
        if (time <= 0) return true;
        long now = System.currentTimeMillis();
        return (now - time) >= TIME_EXPIRED_GEO;
    }

    @Override
    public String toString() {
        return ip + ",[" + lat + "," + lng + "], " + street + ", " + state + " " + postalCode + ", " + countryCode;
    }
}
