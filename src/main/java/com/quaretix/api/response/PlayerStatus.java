/*
 * Holds a player's status string and purchase count; the constants give four status values as
 * plain strings.
 */
package com.quaretix.api.response;

public class PlayerStatus {
    public static final String PREMIER = "PREMIER";
    public static final String GOLD = "GOLD";
    public static final String EMERALD = "EMERALD";
    public static final String PLATINUM = "PLATINUM";

    public String playerStatus;
    public int numberPurchased;
}
