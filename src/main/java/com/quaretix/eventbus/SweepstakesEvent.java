/*
 * Describes a sweepstakes draw by cluster, game and draw IDs plus a ticket list, with an action
 * code that getSweepstakesType names.
 */
package com.quaretix.eventbus;

import java.util.List;

public class SweepstakesEvent extends BaseEvent {
    public String clusterId;
    public String gameId;
    public String drawId;
    public List<String> tickets;

    /**
     * Leaves all four draw fields null; use the longer constructor to fill them.
     */
    public SweepstakesEvent(int action){
        super(action);
    }

    public String getSweepstakesType(){
        String value = "NULL";
        if(action == 1)
            value = "MIDO_SWEEPSTAKES";
        return value;
    }

    public SweepstakesEvent(int action, String clusterId, String gameId, String drawId, List<String> tickets) {
        super(action);
        this.clusterId = clusterId;
        this.gameId = gameId;
        this.drawId = drawId;
        this.tickets = tickets;
    }
}
