/*
 * Plain public-field holder for a promo code, action type and Cluster.
 */
package com.quaretix.model.promo;

import com.quaretix.api.data.Cluster;

public class PromoObject{
    public String promoCodeNumber;
    public int actionType;
    public Cluster cluster;
}
