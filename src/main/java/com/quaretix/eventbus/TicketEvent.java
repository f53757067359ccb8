/*
 * Reports a ticket or gift notification by action code, built either from a code or from a Gift
 * and a status string. The string constructor maps the status to the codes that
 * getNotificationName turns into names, and stores the gift as a one-element data array.
 */
package com.quaretix.eventbus;

import com.quaretix.api.data.Gift;

public class TicketEvent extends BaseEvent {
    /**
     * Null until setClusterId is called; neither constructor sets it.
     */
    private String clusterId;

    public TicketEvent(int action) {
        super(action);
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getNotificationName(){
        String type = "NULL";
        // Code 4 (Invitation) has no case here, so it and any unknown code give "NULL".
        switch (action){
            case 1:
                type = "NOTIFY_GIFT_ACCEPTED";
                break;
            case 2:
                type = "NOTIFY_GIFT_DECLINED";
                break;
            case 3:
                type = "NOTIFY_GIFT_REVERTED";
                break;
            case 5:
                type = "NOTIFY_BUY_TICKETS_SUCCESS";
                break;
            case 6:
                type = "NOTIFY_GIFT_CHANGE_RECIPIENT";
                break;
            case 7:
                type = "NOTIFY_GIFT_DELETE_BRANCH_LINK";
                break;
            case 8:
                type = "NOTIFY_GIFT_PROMOTION_ACCEPTED";
                break;
        }
        return type;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public TicketEvent(Gift gift, String action){
        // Starts at -1, so a status string matching no case leaves that code, which
        // getNotificationName reports as "NULL".
        super(-1);
        data = new Gift[]{gift};
        //1 ACCEPTED, 2 DECLINE, 3 REVERTED, 4 INVITATION, 5 Buy Tickets Success, 6 Change Recipient, 7 Delete Gift Branch Link, 8 Promotion Accepted

        switch (action){
            // For example "Declined" becomes 2, later named NOTIFY_GIFT_DECLINED; matching is
            // case-sensitive and a null string throws NullPointerException.
            case "Accepted":
                this.action = 1;
                break;
            case "Declined":
                this.action = 2;
                break;
            case "Reverted":
                this.action = 3;
                break;
            case "Invitation":
                this.action = 4;
                break;
            case "changeRecipient":
                this.action = 6;
                break;
            case "deleteGiftBranchLink":
                this.action = 7;
                break;
            case "PromotionAccepted":
                this.action = 8;
                break;
        }
    }
}
