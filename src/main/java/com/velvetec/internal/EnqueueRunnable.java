// Stand-in for EnqueueRunnable of the geolocation-compliance SDK, whose internal classes in this tree
// (ContinuationChain, WorkerTask) call it but which is not in the tree; the SDK is not served.
// It sits beside them because it and they refer to each other.
package com.velvetec.internal;

import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stores a chain's requests as work specs, its parents first, and starts those with nothing left
 * to wait for. Requests after an unfinished parent wait BLOCKED (WorkerTask starts them when the
 * parents succeed); after a failed or cancelled parent they fail. Chain names and the existing-work
 * policy are not applied.
 */
final class EnqueueRunnable implements Runnable {
    private final ContinuationChain chain;

    EnqueueRunnable(ContinuationChain chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        if (chain.hasCycle()) {
            throw new IllegalStateException("work chain has a cycle");
        }
        enqueue(chain);
    }

    private static void enqueue(ContinuationChain chain) {
        if (chain.isEnqueued()) {
            return;
        }
        if (chain.getParents() != null) {
            for (ContinuationChain parent : chain.getParents()) {
                enqueue(parent);
            }
        }
        WorkController controller = chain.getManager();
        WorkSpecRegistry registry = controller.registry;
        Set<String> parentIds = ContinuationChain.parentIds(chain);
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        for (String parentId : parentIds) {
            WorkInfo.State parentState = registry.getState(parentId);
            if (parentState == WorkInfo.State.FAILED || parentState == WorkInfo.State.CANCELLED) {
                state = WorkInfo.State.FAILED;
                break;
            }
            if (parentState != null && !parentState.isFinished()) {
                state = WorkInfo.State.BLOCKED;
            }
        }
        List<String> ready = new ArrayList<>();
        for (WorkRequest request : chain.getRequests()) {
            String id = request.getStringId();
            registry.putWorkSpec(new WorkSpec(id, request.getWorkerClassName(), request.getInput(), state));
            for (String parentId : parentIds) {
                registry.addPrerequisitePair(parentId, id);
            }
            if (state == WorkInfo.State.ENQUEUED) {
                ready.add(id);
            }
        }
        chain.markEnqueued();
        for (String id : ready) {
            controller.startWork(id);
        }
    }
}
