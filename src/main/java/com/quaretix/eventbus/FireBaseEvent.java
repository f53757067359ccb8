package com.quaretix.eventbus;

/**
 * Event with an action code, a delay and a second action code; the delay and second code both
 * default to 0 and are changed through setters.
 */
public class FireBaseEvent extends BaseEvent {
    private long delayTime;
    private int secondAction = 0;

    public FireBaseEvent(int action) {
        super(action);
    }

    public long getDelayTime() {
        return delayTime;
    }

    public int getSecondAction() {
        return secondAction;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setSecondAction(int secondAction) {
        this.secondAction = secondAction;
    }
}
