/*
 * Signals a temporary interruption; getInterruptionType names action 1 as a display request and
 * returns the text "NULL" for other codes.
 */
package com.quaretix.eventbus;

public class TemporaryInterruptionEvent extends BaseEvent {
    public TemporaryInterruptionEvent(int action) {
        super(action);
    }

    public String getInterruptionType(){
        String value = "NULL";
        if(action == 1)
            value = "DISPLAY_TEMPORARY_INTERRUPTION";
        return value;
    }
}
