/*
 * Holds the unread chat count as a string, not a number.
 */
package com.quaretix.api.response;

public class ChatUnreadCountResponse {
    public String count;
}
