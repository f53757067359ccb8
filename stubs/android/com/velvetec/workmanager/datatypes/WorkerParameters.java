// Stand-in for the geolocation-compliance SDK's WorkerParameters (com.velvetec.workmanager: its
// renamed copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

import java.util.List;
import java.util.UUID;

/** What a worker is started with: its work id, merged input, dependent ids and attempt count. */
public final class WorkerParameters {
    private final Data inputData;

    /** Only the input is kept: no worker here reads the other parameters. */
    public WorkerParameters(UUID id, Data inputData, List<String> dependentIds, int runAttemptCount) {
        this.inputData = inputData;
    }

    public Data getInputData() {
        return inputData;
    }
}
