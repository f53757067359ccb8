/*
 * Models one node in a graph of work requests: each chain keeps its own requests, the chains it
 * follows, and the ids of every request from its ancestors down to itself. then() builds a child
 * with this chain as its only parent. combine() builds a chain whose single new request follows
 * all the given chains. enqueue() hands the chain to the manager's executor inside an
 * EnqueueRunnable unless markEnqueued has already set the flag. getWorkInfosLiveData observes
 * every id in allIds, so a child's view also covers its ancestors' requests.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.CombineContinuationsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ContinuationChain extends com.velvetec.workmanager.WorkContinuation {
    /**
     * Set only by markEnqueued, and read by enqueue to decide whether to submit the chain.
     */
    private boolean enqueued;
    private final WorkController manager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<? extends WorkRequest> requests;
    /**
     * Null for chains made with the package constructors, one entry after then(), and one entry
     * per given continuation after combine().
     */
    private final List<ContinuationChain> parents;
    /**
     * Ids of this node's own requests only, in the same order as requests.
     */
    private final List<String> requestIds;
    /**
     * Holds each parent's allIds in parent order, then this node's request ids; duplicates are
     * kept, so two parents with a shared ancestor both contribute that ancestor's ids.
     */
    private final List<String> allIds;

    public final String getName() {
        return name;
    }

    public final List<ContinuationChain> getParents() {
        return parents;
    }

    public final boolean isEnqueued() {
        return enqueued;
    }

    @Override
    public final void enqueue() {
        if (!enqueued) {
            // The work is done by an EnqueueRunnable on the manager's executor, so this method
            // only submits it.
            manager.getExecutor().execute(new EnqueueRunnable(this));
        }
    }

    public final WorkController getManager() {
        return manager;
    }

    public final void markEnqueued() {
        enqueued = true;
    }

    public final List<String> getAllIds() {
        return allIds;
    }

    public final boolean hasCycle() {
        // Each check starts from an empty path set, so an earlier call leaves nothing behind.
        return detectCycle(this, new HashSet<>());
    }

    // Walks up through the parents; a cycle exists when an id seen on the path is also a direct parent's request id.
    private static boolean detectCycle(ContinuationChain start, Set<String> visitedIds) {
        // The set holds the request ids of every chain on the current path from the starting chain
        // up to here. If child B and its parent A share id x, the set is {x}, parentIds(B)
        // contains x, and the check returns true.
        visitedIds.addAll(start.requestIds);
        Set<String> parentIds = parentIds(start);
        for (String id : visitedIds) {
            if (parentIds.contains(id)) {
                return true;
            }
        }

        if (start.parents != null && !start.parents.isEmpty()) {
            for (ContinuationChain parent : start.parents) {
                if (detectCycle(parent, visitedIds)) {
                    return true;
                }
            }
        }

        // The ids are dropped on the way back so a sibling branch is checked only against its own
        // path.
        visitedIds.removeAll(start.requestIds);
        return false;
    }

    /**
     * Unions the request ids of the direct parents only, not of further ancestors, and returns an
     * empty set for a chain without parents.
     */
    public static Set<String> parentIds(ContinuationChain start) {
        Set<String> ids = new HashSet<>();
        if (start.parents != null && !start.parents.isEmpty()) {
            for (ContinuationChain parent : start.parents) {
                ids.addAll(parent.requestIds);
            }
        }

        return ids;
    }

    @Override
    public final WorkContinuation combine(List<WorkContinuation> continuations) {
        // A fresh request is built on each call, so every combine gets a new id, and that request
        // is the only request of the returned chain.
        OneTimeWorkRequest combineRequest = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(CombineContinuationsWorker.class).build();
        List<ContinuationChain> parentContinuations = new ArrayList<>(continuations.size());

        for (WorkContinuation workContinuation : continuations) {
            // Each element must be a ContinuationChain, or this cast throws ClassCastException.
            ContinuationChain continuation = (ContinuationChain) workContinuation;
            parentContinuations.add(continuation);
        }

        // Reuses this chain's manager, name and policy, but only the given continuations become
        // parents, so this chain is a parent only if the list contains it.
        return new ContinuationChain(this.manager, this.name, this.policy, Collections.singletonList(combineRequest), parentContinuations);
    }

    @Override
    public final WorkSpecRegistry.LiveData<List<WorkInfo>> getWorkInfosLiveData() {
        // Because allIds includes ancestors, the returned data also tracks every earlier request
        // in the chain.
        return manager.getWorkInfos(allIds);
    }

    @Override
    public final WorkContinuation then(List<OneTimeWorkRequest> next) {
        // The child's allIds is this chain's allIds followed by the ids of the next requests.
        return new ContinuationChain(manager, name, policy, next, Collections.singletonList(this));
    }

    public final List<? extends WorkRequest> getRequests() {
        return requests;
    }

    public final ExistingWorkPolicy getPolicy() {
        return policy;
    }

    ContinuationChain(WorkController manager, List<? extends WorkRequest> requests) {
        // A root chain with no name and the KEEP policy.
        this(manager, null, ExistingWorkPolicy.KEEP, requests, null);
    }

    ContinuationChain(WorkController manager, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> requests) {
        this(manager, name, policy, requests, null);
    }

    private ContinuationChain(WorkController manager, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> requests, List<ContinuationChain> parents) {
        this.manager = manager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
        this.parents = parents;
        // requests must not be null; an empty list gives a node that contributes no ids of its
        // own.
        this.requestIds = new ArrayList<>(this.requests.size());
        this.allIds = new ArrayList<>();
        if (this.parents != null) {
            for (ContinuationChain parent : this.parents) {
                this.allIds.addAll(parent.allIds);
            }
        }

        for (int index = 0; index < this.requests.size(); ++index) {
            String id = this.requests.get(index).getStringId();
            this.requestIds.add(id);
            this.allIds.add(id);
        }

    }
}
