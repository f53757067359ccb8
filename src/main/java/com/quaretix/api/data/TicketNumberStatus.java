/*
 * Classifies ticket status strings against three fixed values; each check tolerates null, so
 * callers need no null check first.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

public class TicketNumberStatus {
    public static final String PENDING = "PENDING";
    public static final String PARTIAL_READY = "PARTIAL_READY";
    public static final String READY = "READY";

    public static boolean isPending(String ticketStatus) {
        return !TextUtils.isEmpty(ticketStatus) && ticketStatus.equals(PENDING);
    }

    public static boolean isPartialReady(String ticketStatus) {
        return !TextUtils.isEmpty(ticketStatus) && ticketStatus.equals(PARTIAL_READY);
    }

    public static boolean isReady(String ticketStatus) {
        // Unlike the other checks, a null or empty status counts as ready, so an unset status is
        // treated as READY.
        return TextUtils.isEmpty(ticketStatus) || ticketStatus.equals(READY);
    }

    public static boolean isPendingOrPartialReady(String ticketStatus) {
        return isPending(ticketStatus) || isPartialReady(ticketStatus);
    }
}
