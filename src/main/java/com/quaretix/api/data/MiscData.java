/*
 * Holder for assorted session values such as country, fees, cart and user IDs, and order
 * summaries.
 */
package com.quaretix.api.data;

import java.util.UUID;

public class MiscData {
    public String currentCountry;
    public String position;
    public String convenienceFee;
    public String ageVerificationEnabled;
    public String showLoadAndSave;
    public String cartID;
    public String userID;
    public String stripeKey;
    public OrderSummary[] orderSummary;
    public GeocodeLocation geocodeLocation;

    /**
     * Each call replaces cartID with a fresh random UUID string, discarding the previous one.
     */
    public void generateCartID() {
        cartID = UUID.randomUUID().toString();
    }
}
