/*
 * Player statistics such as draws played, tickets bought and winnings, all held as strings.
 */
package com.quaretix.api.data;

public class Stat extends BaseData {

    public String lastPlayed;
    public String totalDrawsPlayed;
    public String totalPurchasedTickets;
    public String totalWinningAmount;
    public String totalWinningTickets;

}
