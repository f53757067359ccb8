// Stand-in for the geolocation-compliance SDK's CombineContinuationsWorker
// (com.velvetec.workmanager: its renamed copy of a work scheduler), because that SDK is not served
// by any registry reachable here.
package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkerParameters;

/** Joins several chains: its input is their merged outputs, which it passes on unchanged. */
public final class CombineContinuationsWorker extends Worker {
    public CombineContinuationsWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public Result doWork() {
        return new Result.Success(getInputData());
    }
}
