// Stand-in for the geolocation-compliance SDK's Worker (com.velvetec.workmanager: its renamed copy
// of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

/** Does one piece of work; an instance runs at most once (see isUsed/setUsed). */
public abstract class Worker {
    private final WorkerParameters parameters;
    private volatile boolean stopped;
    private boolean used;

    public Worker(Context context, WorkerParameters parameters) {
        this.parameters = parameters;
    }

    public abstract Result doWork();

    public final Data getInputData() {
        return parameters.getInputData();
    }

    public final void stop() {
        stopped = true;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed() {
        used = true;
    }

    /** How a run ended: Success or Failure with output data, or Retry. */
    public abstract static class Result {
        Result() {
        }

        public static final class Success extends Result {
            private final Data outputData;

            public Success(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Failure extends Result {
            private final Data outputData;

            public Failure() {
                this(new Data.Builder().build());
            }

            public Failure(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Retry extends Result {
        }
    }
}
