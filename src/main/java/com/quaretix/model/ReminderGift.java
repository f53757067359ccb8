/*
 * Plain value describing a gift reminder, with every field set through the constructor.
 */
package com.quaretix.model;

import com.quaretix.utils.StringUtils;

public class ReminderGift {
    public ReminderGift(String giftId, String senderId, String recipientFirstName, String recipientLastName, String daysReversion) {
        this.giftId = giftId;
        this.senderId = senderId;
        this.recipientFirstName = recipientFirstName;
        this.recipientLastName = recipientLastName;
        this.daysReversion = daysReversion;
    }

    public String giftId;
    public String senderId;
    public String recipientFirstName;
    public String recipientLastName;
    /**
     * Kept as a String, exactly as passed in.
     */
    public String daysReversion;

    /**
     * Returns StringUtils.getCombinedInitials for the two names rather than the full name.
     */
    public String getRecipientName() {
        return StringUtils.getCombinedInitials(recipientFirstName, recipientLastName);
    }
}
