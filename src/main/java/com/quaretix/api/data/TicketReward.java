/*
 * Persisted reward record linking a ticket reward to a gift, draw, account and group through
 * ORMLite fields, with status checks for pending and ready.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class TicketReward extends BaseData {
    @DatabaseField
    public String ticketRewardId;
    @DatabaseField
    public String giftId;
    @DatabaseField
    public String drawId;
    @DatabaseField
    public String originalDrawId;
    @DatabaseField
    public String name;
    @DatabaseField
    public String accountId;
    @DatabaseField
    public String status;
    @DatabaseField
    public String groupId;
    /**
     * Stored as one serialized column value, so Link must remain serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    public boolean isPending() {
        return !TextUtils.isEmpty(status) && status.equals("PENDING");
    }

    public boolean isReady() {
        // A null or empty status is neither pending nor ready here, unlike
        // TicketNumberStatus.isReady.
        return !TextUtils.isEmpty(status) && status.equals("READY");
    }
}
