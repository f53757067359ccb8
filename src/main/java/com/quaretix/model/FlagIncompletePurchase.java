package com.quaretix.model;

import com.quaretix.api.GsonFactory;

/**
 * Has no fields, so toJson always yields an empty JSON object.
 */
public class FlagIncompletePurchase {
    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }

    public static FlagIncompletePurchase fromJson(String jsonData) {
        return GsonFactory.getGson().fromJson(jsonData, FlagIncompletePurchase.class);
    }
}
