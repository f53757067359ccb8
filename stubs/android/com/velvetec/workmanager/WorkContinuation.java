// Stand-in for the geolocation-compliance SDK's WorkContinuation (com.velvetec.workmanager: its
// renamed copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager;

import java.util.List;
import java.util.Observable;

/** A chain of work requests, each step running after the ones before it succeeded. */
public abstract class WorkContinuation {
    public abstract WorkContinuation then(List<OneTimeWorkRequest> next);

    public abstract WorkContinuation combine(List<WorkContinuation> continuations);

    /** Its observers are given the chain's List of WorkInfo whenever that changes. */
    public abstract Observable getWorkInfosLiveData();

    public abstract void enqueue();
}
