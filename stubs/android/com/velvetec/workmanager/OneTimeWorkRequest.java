// Stand-in for the geolocation-compliance SDK's OneTimeWorkRequest (com.velvetec.workmanager: its
// renamed copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.Data;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(Class<? extends Worker> workerClass, Data input) {
        super(workerClass, input);
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public WorkRequest build() {
            return new OneTimeWorkRequest(workerClass, new Data.Builder().build());
        }
    }
}
