/*
 * Notification data for a received sweepstakes ticket, parsed from JSON.
 */
package com.quaretix.model.notification;

import android.text.TextUtils;

import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class SweepstakesTicketReceived implements Serializable {
    public String gameId;
    public String drawId;
    public String clusterId;
    public String messageType;

    public static SweepstakesTicketReceived fromJson(String json) {
        return GsonUtils.fromJson(json, SweepstakesTicketReceived.class);
    }

    public boolean hasRequiredIds() {
        // Requires the game, draw and cluster ids to be non-empty; messageType is not checked.
        return !TextUtils.isEmpty(gameId) &&
                !TextUtils.isEmpty(drawId) &&
                !TextUtils.isEmpty(clusterId);
    }
}
