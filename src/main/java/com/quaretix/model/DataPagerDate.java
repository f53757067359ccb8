/*
 * Plain holder for a draw entry: game id and URL, date, draw id and state, and a ticket count.
 */
package com.quaretix.model;

import java.util.Date;

public class DataPagerDate {
    public String gameUrl;
    public String gameId;
    public Date date;
    public String drawId;
    public int drawState;
    public int numOfTicket;
}
