package com.quaretix.model;

import com.quaretix.api.GsonFactory;

/**
 * Has no fields, so toJson4 always yields an empty JSON object.
 */
public class FlagIncompletePurchase {
    public String toJson4() {
        return GsonFactory.getGson().toJson(this);
    }

    public static FlagIncompletePurchase fromJson4(String jsonData) {
        return GsonFactory.getGson().fromJson(jsonData, FlagIncompletePurchase.class);
    }
}
