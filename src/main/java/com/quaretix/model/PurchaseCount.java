/*
 * Converts to and from JSON with the shared Gson from GsonFactory; with no fields declared here,
 * the JSON carries nothing of its own.
 */
package com.quaretix.model;

import com.quaretix.api.GsonFactory;

public class PurchaseCount {

    public static PurchaseCount fromJson(String json) {
        return GsonFactory.getGson().fromJson(json, PurchaseCount.class);
    }

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }
}
