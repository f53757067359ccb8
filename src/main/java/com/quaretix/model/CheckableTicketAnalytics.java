/*
 * Counters of checkable tickets for four named games, each starting at zero.
 */
package com.quaretix.model;

public class CheckableTicketAnalytics {
    public int checkableTicketsPowerBall = 0;
    public int checkableTicketsMegaMillions = 0;
    public int checkableTicketsSuperLottoPlus = 0;
    public int checkableTicketsGlobalBall = 0;
}
