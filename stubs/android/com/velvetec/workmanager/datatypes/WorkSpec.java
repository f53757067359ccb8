// Stand-in for the geolocation-compliance SDK's WorkSpec (com.velvetec.workmanager: its renamed
// copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

/** The stored record of one piece of work. */
public final class WorkSpec {
    public final String id;
    public final String workerClassName;
    public final Data input;
    public WorkInfo.State state;
    public Data output;

    public WorkSpec(String id, String workerClassName, Data input, WorkInfo.State state) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.input = input;
        this.state = state;
        this.output = new Data.Builder().build();
    }
}
