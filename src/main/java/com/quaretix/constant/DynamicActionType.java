/*
 * Recognises the action type strings listed in the switch; anything else is unsupported.
 */
package com.quaretix.constant;

public class DynamicActionType {
    public static boolean isSupportedActionType(String actionType) {
        // Matching is exact and case-sensitive, and the list mixes upper-case and camel-case
        // names. A null actionType throws NullPointerException instead of returning false.
        switch(actionType) {
            case "WW":
            case "GIFTS":
            case "GAME":
            case "GROUP":
            case "URL":
            case "TICKETS":
            case "GAME_BUNDLE":
            case "ACTIVITY_FEED":
            case "GIFTS_PREVIEW":
            case "GIFTS_RESEND":
            case "GROUP_MEMBERS":
            case "ADVANCEPLAY":
            case  "sweepstakesFreeTicketReceived":
            case "rewardTicketReady":
            case "checkGameDraw":
            case "FACEBOOK":
            case "TICKETS_DRAW":
            case "INSTAGRAM":
            case "SUBSCRIPTION":
            case "SHARE_INCENTIVE":
            case "SHARE_LINK":
            case "PROMO_CODE_MANUAL":
            case "PROMO_CODE_AUTO":
            case "QUICK_PICK_NUMBERS_READY":
            case "SEND_SMS": return true;
        }
        return false;
    }
}
