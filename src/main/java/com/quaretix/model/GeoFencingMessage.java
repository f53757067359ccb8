/*
 * Holds the title, message and button text of a geofencing notice.
 */
package com.quaretix.model;

public class GeoFencingMessage {
    public String title;
    public String message;
    public String button;
}
