/*
 * Named location with latitude, longitude and accuracy.
 */
package com.quaretix.model;

public class DebugCustomRegion {
    public String name;
    public double lat;
    public double lng;
    public float accuracy;
}
