/*
 * Adds unread notices, offers and thanks into one unread total.
 */
package com.quaretix.api.response;

@SuppressWarnings("unused")
public class FeedUnreadMessage {
    private int noticesCount;
    private int offersCount;
    private int thankCount;

    public int getUnreadMessage() {
        return noticesCount + offersCount + thankCount;
    }
}
