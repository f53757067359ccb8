package com.quaretix.api.response;

/**
 * Where a region lookup placed the device: country, region (state) code, city and coordinates.
 */
public class Geo {
    private String country;
    private String region;
    private String city;
    private double latitude;
    private double longitude;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
