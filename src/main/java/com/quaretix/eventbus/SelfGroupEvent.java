/*
 * GroupEvent subtype holding only an action code; create2 just calls the constructor.
 */
package com.quaretix.eventbus;

public class SelfGroupEvent extends GroupEvent{
    public SelfGroupEvent(int action) {
        super(action);
    }

    public static SelfGroupEvent create2(int action) {
        return new SelfGroupEvent(action);
    }
}
