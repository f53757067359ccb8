/*
 * Runs the worker for one work spec. runWork proceeds only while the spec is ENQUEUED: it merges
 * the spec's input with its prerequisites' outputs, creates the worker by reflection, and moves
 * the spec to RUNNING before calling doWork. handleResult sends each outcome on. Success stores
 * the output and starts every BLOCKED waiting spec whose prerequisites have all finished. Failure
 * marks this spec, and transitively every spec waiting on it that is not CANCELLED, as FAILED.
 * Retry sets ENQUEUED and resubmits the task. The stopped flag may be set by stop from another
 * thread and is checked at entry and again just before doWork.
 */
package com.velvetec.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs one work spec's worker, queues it again on a retry, and passes the result to the specs
 * waiting on it.
 */
public final class WorkerTask implements Runnable {
    /**
     * Created lazily by runWork and replaced by retry; null when creation failed.
     */
    private Worker worker;
    /**
     * Counts moves to RUNNING and is passed into WorkerParameters, so the first worker sees 0 and
     * the worker built after one run sees 1.
     */
    private int runAttempts = 0;
    private final Context context;
    private final String workSpecId;
    private final WorkSpecRegistry registry;
    /**
     * Read once at construction, so dependent pairs added later are not seen by this task.
     */
    private final List<String> dependentIds;
    /**
     * Volatile so that a write by stop on another thread is seen by runWork.
     */
    private volatile boolean stopped;
    /**
     * Set by runWork; retry reads its worker class name.
     */
    private WorkSpec workSpec;

    WorkerTask(Builder builder) {
        this.context = builder.appContext;
        this.workSpecId = builder.workSpecId;
        this.registry = builder.registry;
        this.dependentIds = this.registry.dependentFirsts(this.workSpecId);
    }

    /**
     * Loads the class by name, requires it to extend Worker, and calls its (Context,
     * WorkerParameters) constructor; if loading or construction fails, it reports the failure and
     * returns null.
     */
    private Worker createWorker(String workerClassName, WorkerParameters workerParameters) {
        try {
            Class<? extends Worker> clazz;
            try {
                // A class that is not a Worker makes asSubclass throw ClassCastException, which is
                // not caught here and leaves through the outer catch.
                clazz = Class.forName(workerClassName).asSubclass(Worker.class);
            } catch (ClassNotFoundException e) {
                Object[] details = {e.getMessage()};
                // Reports the error through a reflectively resolved static method.
                try {
                    Object[] reportArgs = {e, "An error occurred while createWorker. Details: {0}.", details};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class<?>) com.velvetec.client.BuildConfig.resolveClass((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 7433, (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            ExpandableListView.getPackedPositionType(0L) + 37))
                            .getMethod("CancelReason", Throwable.class, String.class, Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable reportError) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException, so the cause is rethrown when present.
                    Throwable cause = reportError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reportError;
                }
                // Reached only if the report call returns normally.
                e.printStackTrace();
                return null;
            }

            try {
                // The constructor must declare exactly (Context, WorkerParameters);
                // getDeclaredConstructor also finds one that is not public.
                Constructor<? extends Worker> constructor = clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                return constructor.newInstance(this.context, workerParameters);
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] reportArgs = {e, "An error occurred while createWorker. Details: {0}.", details};
                    ((Class<?>) com.velvetec.client.BuildConfig.resolveClass((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                            + 7434, (char) (android.os.Process.getGidForName("") + 1),
                            37 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("CancelReason", Throwable.class, String.class, Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable reportError) {
                    Throwable cause = reportError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reportError;
                }
                e.printStackTrace();
                return null;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, even when it is checked.
            throw sneakyThrow(thrown);
        }
    }

    private void handleResult(Worker.Result result) {
        // A result of any other type, or null, is ignored and leaves the spec RUNNING.
        if (result instanceof Worker.Result.Success) {
            this.handleSuccess((Worker.Result.Success) result);
        } else if (result instanceof Worker.Result.Failure) {
            this.handleFailure((Worker.Result.Failure) result);
        } else if (result instanceof com.velvetec.workmanager.Worker.Result.Retry) {
            this.retry();
        }

    }

    private void handleFailure(Worker.Result.Failure failure) {
        this.registry.setStateAndOutput(this.workSpecId, WorkInfo.State.FAILED, failure.getOutputData());
        List<String> idsToFail = new ArrayList<>(this.registry.secondsWithFirst(this.workSpecId));

        // Walks the waiting specs breadth-first with no visited set, so a spec reachable along two
        // paths is handled twice; setState dispatches only the first time.
        while (!idsToFail.isEmpty()) {
            String id = idsToFail.remove(0);
            // A CANCELLED spec keeps its state, but its own dependents are still queued: with A, B
            // and C in a row and B cancelled, B stays CANCELLED and C becomes FAILED.
            if (this.registry.getState(id) != WorkInfo.State.CANCELLED) {
                this.registry.setState(WorkInfo.State.FAILED, id);
            }

            idsToFail.addAll(this.registry.secondsWithFirst(id));
        }

    }

    private void runWork() {
        if (!this.stopped) {
            this.workSpec = this.registry.getWorkSpec(this.workSpecId);
            // Any other state, such as CANCELLED or RUNNING, means there is nothing to run.
            if (this.workSpec != null && this.workSpec.state == WorkInfo.State.ENQUEUED) {
                if (this.worker == null) {
                    DataMerger merger = new MapDataMerger();
                    List<Data> inputs = new ArrayList<>();
                    // The spec's own input comes first, so on a shared key a prerequisite's output
                    // overrides it.
                    inputs.add(this.workSpec.input);
                    inputs.addAll(this.registry.getOutputs(this.workSpecId));
                    Data mergedInput = merger.merge(inputs);
                    WorkerParameters parameters = new WorkerParameters(UUID.fromString(this.workSpecId), mergedInput, this.dependentIds, this.runAttempts);
                    this.worker = this.createWorker(this.workSpec.workerClassName, parameters);
                }

                // The used flag keeps one worker instance from running twice; a null or already
                // used worker is handled as a failure.
                if (this.worker != null && !this.worker.isUsed()) {
                    this.worker.setUsed();
                    // markRunning checks the state again, so a change since the read above stops
                    // the run.
                    if (this.markRunning()) {
                        // If stop lands between markRunning and here, doWork is skipped and the
                        // spec stays RUNNING.
                        if (!this.stopped) {
                            Worker.Result result = this.worker.doWork();
                            this.handleResult(result);
                        }

                    }
                } else {
                    this.handleFailure(new Worker.Result.Failure());
                }
            }
        }
    }

    @Override
    public final void run() {
        this.runWork();
    }

    private boolean markRunning() {
        boolean running;
        // Returns false when the spec is no longer ENQUEUED; only the successful path counts an
        // attempt.
        if (this.registry.getState(this.workSpecId) == WorkInfo.State.ENQUEUED) {
            this.registry.setState(WorkInfo.State.RUNNING, this.workSpecId);
            ++this.runAttempts;
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    private void retry() {
        // Setting ENQUEUED first lets the resubmitted run pass the checks in runWork and
        // markRunning.
        this.registry.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
        // Reuses the previous worker's merged input without merging again, and queues this task
        // again on the scheduler's thread, behind the work already waiting there.
        WorkerParameters parameters = new WorkerParameters(UUID.fromString(this.workSpecId), this.worker.getInputData(), this.dependentIds, this.runAttempts);
        // runAttempts already includes the attempt just made, so the worker built after the first
        // retry sees 1.
        this.worker = this.createWorker(this.workSpec.workerClassName, parameters);
        WorkController.getInstance().getExecutor().execute(this);
    }

    public final void stop() {
        // The flag is set before the worker is stopped, so a later check in runWork skips doWork.
        this.stopped = true;
        this.worker.stop();
    }

    private void handleSuccess(Worker.Result.Success result) {
        this.registry.setStateAndOutput(this.workSpecId, WorkInfo.State.SUCCEEDED, result.getOutputData());
        List<String> seconds = this.registry.secondsWithFirst(this.workSpecId);

        for (String second : seconds) {
            WorkInfo.State secondsState = this.registry.getState(second);
            // Only BLOCKED specs are started. For example, if C waits on A and B, C stays BLOCKED
            // when A succeeds while B is still unfinished, and becomes ENQUEUED and starts when B
            // then succeeds.
            if (secondsState == WorkInfo.State.BLOCKED && this.registry.allFirstsFinished(second)) {
                this.registry.setState(WorkInfo.State.ENQUEUED, second);
                WorkController.getInstance().startWork(second);
            }
        }

    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked and erased, so the original throwable propagates as it is;
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    public static final class Builder {
        Context appContext;
        WorkSpecRegistry registry;
        String workSpecId;

        public Builder(Context context, WorkSpecRegistry registry, String workSpecId) {
            // Stores the application context instead of the context passed in.
            this.appContext = context.getApplicationContext();
            this.registry = registry;
            this.workSpecId = workSpecId;
        }

        public final WorkerTask build() {
            return new WorkerTask(this);
        }
    }
}
