// Stand-in for WorkController of the geolocation-compliance SDK, whose internal classes in this tree
// (ContinuationChain, WorkerTask) call it but which is not in the tree; the SDK is not served.
// It sits beside them because it and they refer to each other.
package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's work scheduler: one store of work specs and one background thread running them. */
public final class WorkController {
    private static WorkController instance;

    private final Context context;
    final WorkSpecRegistry registry = new WorkSpecRegistry();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "velvetec-work");
        thread.setDaemon(true);
        return thread;
    });

    private WorkController(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sets up the scheduler once; later calls keep the first one. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new WorkController(context);
        }
    }

    public static synchronized WorkController getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkController.initialize was not called");
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    public WorkSpecRegistry.LiveData<List<WorkInfo>> getWorkInfos(List<String> ids) {
        return registry.observe(ids);
    }

    /** Runs the (enqueued) work spec on the scheduler's thread. */
    public void startWork(String workSpecId) {
        executor.execute(new WorkerTask.Builder(context, registry, workSpecId).build());
    }
}
