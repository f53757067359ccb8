/*
 * Carries the data for a game that cannot be played in the current region. Each of the two
 * factories fills a different set of fields. createWithPending sets the pending order, ids, names
 * and conversion flag and leaves country null. createForCountry sets only names and country,
 * leaving the pending order and ids null and the flag false. Readers must check which fields are
 * present.
 */
package com.quaretix.model;

import java.util.List;

public class GameNotInRegion {
    public OrderTicketPending orderTicketPending;
    public List<String> gameNames;
    public List<String> gameIds;
    public String country;
    public boolean hasConvertGameDifferenceRegion;

    public static GameNotInRegion createWithPending(OrderTicketPending orderTicketPending,
                                                    List<String> gameIds,
                                                    List<String> gameNames,
                                                    boolean hasConvertGameDifferenceRegion) {
        GameNotInRegion gameNotInRegion = new GameNotInRegion();
        gameNotInRegion.orderTicketPending = orderTicketPending;
        gameNotInRegion.gameIds = gameIds;
        gameNotInRegion.gameNames = gameNames;
        gameNotInRegion.hasConvertGameDifferenceRegion = hasConvertGameDifferenceRegion;

        return gameNotInRegion;
    }

    public static GameNotInRegion createForCountry(List<String> gameNames, String country) {
        GameNotInRegion gameNotInRegion = new GameNotInRegion();
        gameNotInRegion.gameNames = gameNames;
        gameNotInRegion.country = country;

        return gameNotInRegion;
    }
}
