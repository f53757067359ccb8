/*
 * Holds a single integer exclusion value, which is zero unless set.
 */
package com.quaretix.api.request.resources;

public class PlayExclusionResource {
    public int exclusionValue;
}
