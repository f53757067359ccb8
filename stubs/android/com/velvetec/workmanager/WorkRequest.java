// Stand-in for the geolocation-compliance SDK's WorkRequest (com.velvetec.workmanager: its renamed
// copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.Data;

import java.util.UUID;

/** A request to run a worker class once with some input, under a new unique id. */
public abstract class WorkRequest {
    private final UUID id = UUID.randomUUID();
    private final String workerClassName;
    private final Data input;

    WorkRequest(Class<? extends Worker> workerClass, Data input) {
        this.workerClassName = workerClass.getName();
        this.input = input;
    }

    public String getStringId() {
        return id.toString();
    }

    public String getWorkerClassName() {
        return workerClassName;
    }

    public Data getInput() {
        return input;
    }
}
