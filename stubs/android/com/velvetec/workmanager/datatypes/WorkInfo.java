// Stand-in for the geolocation-compliance SDK's WorkInfo (com.velvetec.workmanager: its renamed
// copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

import java.util.UUID;

/** What is known about one piece of work: its id, state and output. */
public final class WorkInfo {
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        /** Succeeded, failed or cancelled: the state will not change again. */
        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    private final UUID id;
    private final State state;
    private final Data outputData;

    public WorkInfo(UUID id, State state, Data outputData) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public Data getOutputData() {
        return outputData;
    }
}
