/*
 * Event bundling a cluster id, game name, day of week, past-draw flag and rTag, all assigned in
 * the constructor and held in public fields.
 */
package com.quaretix.eventbus;

public class CheckGameDrawEvent extends BaseEvent {
    public String clusterId;
    public String gameName;
    public String dayOfWeek;
    public boolean isPastDraw;
    public long rTag;

    public CheckGameDrawEvent(int action, String clusterId, String gameName, String dayOfWeek,
                              boolean isPastDraw, long rTag) {
        super(action);
        this.clusterId = clusterId;
        this.gameName = gameName;
        this.dayOfWeek = dayOfWeek;
        this.isPastDraw = isPastDraw;
        this.rTag = rTag;
    }
}
