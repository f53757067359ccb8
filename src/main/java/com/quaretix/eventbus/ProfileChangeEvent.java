/*
 * Event whose label lookup recognizes CHANGE_PROFILE; that constant is a non-final static, so
 * getActionName compares against whatever value it holds at the time.
 */
package com.quaretix.eventbus;

public class ProfileChangeEvent extends BaseEvent {
    public static int CHANGE_PROFILE = 1;

    public ProfileChangeEvent(int action) {
        super(action);
    }

    public String getActionName() {
        String name = "NULL";
        if (getAction() == CHANGE_PROFILE) {
            name = "CHANGE_PROFILE";
        }
        return name;
    }
}
