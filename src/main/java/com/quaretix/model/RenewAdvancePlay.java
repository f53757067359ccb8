/*
 * Serializable description of an advance-play renewal. It can be built empty, from every field, or
 * from a JSONObject. fromJson reads seven keys and leaves drawId, rTag and userId null.
 */
package com.quaretix.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RenewAdvancePlay implements Serializable {
    public String ticketNumbers;
    public String numberType;
    public String gameId;
    public String groupId;
    public String advancePlayId;
    public String advancePlay;
    public String orderId;

    public String userId;
    public String rTag;
    public String drawId;

    public RenewAdvancePlay() {

    }

    /**
     * The parameters come in a different order from the field declarations, so callers must follow
     * this parameter list.
     */
    public RenewAdvancePlay (String advancePlay, String advancePlayId, String drawId, String gameId, String groupId,
                             String orderId, String rTag, String ticketNumbers, String userId, String numberType) {
        this.advancePlay = advancePlay;
        this.advancePlayId = advancePlayId;
        this.drawId = drawId;
        this.gameId = gameId;
        this.groupId = groupId;
        this.orderId = orderId;
        this.rTag = rTag;
        this.ticketNumbers = ticketNumbers;
        this.userId = userId;
        this.numberType = numberType;
    }

    /**
     * optString gives "" for a missing key, so absent fields become empty strings, and an empty
     * numberType becomes "NONE". A null json throws inside the try and makes this return null.
     */
    public static RenewAdvancePlay fromJson(JSONObject json) {
        try {
            String advancePlay = json.optString("advancePlay");
            String advancePlayId = json.optString("advancePlayId");
            String groupId = json.optString("groupId");
            String orderId = json.optString("orderId");
            String ticketNumbers = json.optString("ticketNumbers");
            String gameId = json.optString("gameId");
            String numberType = json.optString("numberType");

            numberType = TextUtils.isEmpty(numberType) ? "NONE" : numberType;
            return new RenewAdvancePlay(advancePlay, advancePlayId, null, gameId,
                    groupId, orderId, null, ticketNumbers, null, numberType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
