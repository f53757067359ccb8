/*
 * Reads load, limit and balance amounts from a JSON message; parse returns null for an empty or
 * non-JSON string instead of handing it to Gson.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.api.GsonFactory;

import app.util.JsonUtils;

public class MaximumAmountExceeded extends MessageFields {
    public double loadAmount;
    public double limitAmount;
    public double balanceAmount;

    public static MaximumAmountExceeded parse(String message) {
        if (!TextUtils.isEmpty(message) && JsonUtils.isJson(message)) {
            return GsonFactory.getGson().fromJson(message, MaximumAmountExceeded.class);
        } else {
            return null;
        }
    }
}
