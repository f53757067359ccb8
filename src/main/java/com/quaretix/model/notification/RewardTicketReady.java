/*
 * Notification data for a ready reward ticket, parsed with the shared Gson from GsonFactory.
 * hasAllIds tells whether the game, draw, cluster and group ids are all present.
 */
package com.quaretix.model.notification;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quaretix.api.GsonFactory;

import java.io.Serializable;

public class RewardTicketReady implements Serializable {
    public String messageType;
    public String gameId;
    public String drawId;
    public String clusterId;
    public String groupId;

    public static RewardTicketReady fromJson(String jsonString) {
        RewardTicketReady object = null;
        // Null or empty input returns null without parsing.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Gson gson = GsonFactory.getGson();
                object = gson.fromJson(jsonString, RewardTicketReady.class);
            }
            catch (Exception e) {
                // Malformed JSON is caught and its stack trace printed, and null is returned
                // instead of an exception.
                e.printStackTrace();
            }
        }
        return object;
    }

    public boolean hasAllIds() {
        // messageType is not required, but each of the four ids must be non-null and non-empty.
        return !TextUtils.isEmpty(gameId) &&
                !TextUtils.isEmpty(drawId) &&
                !TextUtils.isEmpty(clusterId) &&
                !TextUtils.isEmpty(groupId);
    }
}
