/*
 * Event wrapping a Draw and a type label; it is built with action -1, and the label only appears
 * in toString.
 */
package com.quaretix.eventbus;

import com.quaretix.api.data.Draw;

public class DrawEvent extends BaseEvent {
    private final Draw draw;
    private final String eventType;

    public DrawEvent(Draw draw, String eventType) {
        super(-1);
        this.draw = draw;
        this.eventType = eventType;
    }

    public Draw getDraw() {
        return draw;
    }

    @Override
    public String toString() {
        return eventType + ": " + draw;
    }
}
