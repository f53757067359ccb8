/*
 * Pairs geolocation data with a region record and answers whether tickets can be sold there.
 */
package com.quaretix.api.response;

public class CurrentRegion {
    private Geo geo;
    private CurrentRegionResponse region;

    /**
     * False when no region is set; otherwise the region must allow both viewing and checkout.
     */
    public boolean canSellTicket(){
        return region != null && region.viewAllowed && region.checkoutAllowed;
    }

    public Geo getGeo() {
        return geo;
    }

    public CurrentRegionResponse getRegion() {
        return region;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public void setRegion(CurrentRegionResponse region) {
        this.region = region;
    }
}
