/*
 * Stores every work spec by id, the links between specs, and a notifier that broadcasts state and
 * output changes. A prerequisite pair (first, second) means second waits for first.
 * firstsWithSecond and secondsWithFirst read those pairs in either direction, while
 * allFirstsFinished and getOutputs use them to decide when a waiting spec may start and what input
 * it receives. Dependent pairs are a separate list read the same two ways, and mappings hold a
 * list of ids for each original id. setState and setStateAndOutput are the only methods that
 * dispatch to the notifier, which drives every LiveData returned by observe.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.Pair;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WorkSpecRegistry {
    private final StateNotifier notifier = new StateNotifier();
    private final ConcurrentHashMap<String, WorkSpec> specs = new ConcurrentHashMap<>();
    /**
     * Pairs are appended without a duplicate check, so a pair added twice is listed twice and
     * returned twice by the lookups.
     */
    private final List<Pair<String, String>> prerequisitePairs = new ArrayList<>();
    private final List<Pair<String, String>> dependentPairs = new ArrayList<>();
    /**
     * Reads and writes of the lists go through synchronized blocks on this map.
     */
    private final ConcurrentHashMap<String, List<String>> mappings = new ConcurrentHashMap<>();

    protected WorkSpecRegistry() {
    }

    private List<String> firstsWithSecond(String second) {
        List<String> result = new ArrayList<>();

        // Loops over a copy of the pair list rather than the list itself.
        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(prerequisitePairs)) {
            if (pair.second.equals(second)) {
                result.add(pair.first);
            }
        }

        return result;
    }

    /**
     * Ids with no stored spec count as finished, and a second with no prerequisites gives true.
     */
    public final boolean allFirstsFinished(String second) {
        for (String first : this.firstsWithSecond(second)) {
            WorkSpec spec = this.specs.get(first);
            if (spec != null && !spec.state.isFinished()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a copy, so callers cannot change the stored list; an unknown id gives a new empty
     * list.
     */
    public final List<String> getMappings(String workSpecId) {
        CopyOnWriteArrayList<String> list;
        synchronized (this.mappings) {
            List<String> list2 = this.mappings.get(workSpecId);
            if (list2 == null) {
                return new ArrayList<>();
            }

            list = new CopyOnWriteArrayList<>(list2);
        }

        return list;
    }

    /**
     * Despite the parameter name, the argument is matched against each dependent pair's second
     * element, and the firsts are returned.
     */
    public final List<String> dependentFirsts(String first) {
        List<String> result = new ArrayList<>();

        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(dependentPairs)) {
            if (pair.second.equals(first)) {
                result.add(pair.first);
            }
        }

        return result;
    }

    public final void removeMapping(String id) {
        this.mappings.remove(id);
    }

    public final void putWorkSpec(WorkSpec spec) {
        this.specs.put(spec.id, spec);
    }

    public final List<String> dependentSeconds(String first) {
        List<String> result = new ArrayList<>();

        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(dependentPairs)) {
            if (pair.first.equals(first)) {
                result.add(pair.second);
            }
        }

        return result;
    }

    public final WorkSpec getWorkSpec(String workSpecId) {
        return this.specs.get(workSpecId);
    }

    public final List<String> secondsWithFirst(String first) {
        List<String> result = new ArrayList<>();

        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(prerequisitePairs)) {
            if (pair.first.equals(first)) {
                result.add(pair.second);
            }
        }

        return result;
    }

    /**
     * Adds one output per prerequisite that has a stored spec, in pair order; a null output is
     * added as it is.
     */
    public final List<Data> getOutputs(String second) {
        List<String> firsts = this.firstsWithSecond(second);
        List<Data> result = new ArrayList<>();

        for (String first : firsts) {
            WorkSpec spec = this.specs.get(first);
            if (spec != null) {
                result.add(spec.output);
            }
        }

        return result;
    }

    public final WorkInfo.State getState(String workSpecId) {
        WorkSpec spec = this.specs.get(workSpecId);
        // Null when no spec is stored under the id.
        return spec != null ? spec.state : null;
    }

    public final void setState(WorkInfo.State state, String workSpecId) {
        WorkSpec spec = this.specs.get(workSpecId);
        // Dispatches only on an actual change, so setting the same state again notifies nobody.
        if (spec != null && spec.state != state) {
            spec.state = state;
            this.notifier.dispatch(spec);
        }

    }

    public final List<String> getUnfinishedIds() {
        List<String> ids = new ArrayList<>();

        for (WorkSpec spec : new CopyOnWriteArrayList<>(specs.values())) {
            if (!spec.state.isFinished()) {
                ids.add(spec.id);
            }
        }

        return ids;
    }

    public final void setStateAndOutput(String workSpecId, WorkInfo.State state, Data output) {
        WorkSpec spec = this.specs.get(workSpecId);
        // Output is compared by reference, so an equal but distinct Data still counts as a change
        // and dispatches.
        if (spec != null && (spec.state != state || spec.output != output)) {
            spec.state = state;
            spec.output = output;
            this.notifier.dispatch(spec);
        }

    }

    public final void addPrerequisitePair(String first, String second) {
        this.prerequisitePairs.add(Pair.create(first, second));
    }

    /**
     * Each call registers a new observer on the notifier. That observer rebuilds the list only for
     * changes to listed ids and removes itself once every listed id has a stored, finished spec.
     * The returned LiveData holds null until the first matching change.
     */
    public final LiveData<List<WorkInfo>> observe(final List<String> ids) {
        final LiveData<List<WorkInfo>> result = new LiveData<>();
        this.notifier.addObserver(new Observer() {
            @Override
            public final void update(Observable o, Object value) {
                if (value instanceof WorkSpec) {
                    WorkSpec changedSpec = (WorkSpec) value;
                    if (ids.contains(changedSpec.id)) {
                        List<WorkInfo> infos = result.getValue();
                        // Publish only when nothing was published yet or this spec's state or output differs from its published entry.
                        boolean notify = false;
                        if (infos == null || infos.isEmpty()) {
                            notify = true;
                        } else {
                            for (WorkInfo info : infos) {
                                if (changedSpec.id.equals(info.getId().toString())
                                        && (changedSpec.state != info.getState() || changedSpec.output != info.getOutputData())) {
                                    notify = true;
                                    break;
                                }
                            }
                        }

                        if (notify) {
                            List<WorkInfo> updated = new ArrayList<>();

                            // The new list follows the order of the given ids and skips ids with
                            // no stored spec.
                            for (String id : ids) {
                                WorkSpec spec = WorkSpecRegistry.this.specs.get(id);
                                if (spec != null) {
                                    // UUID.fromString throws IllegalArgumentException if an
                                    // observed id is not in UUID form.
                                    WorkInfo info = new WorkInfo(UUID.fromString(id), spec.state, spec.output);
                                    updated.add(info);
                                }
                            }

                            result.setValue(updated);
                        }

                        // Finished states are final, so once every observed spec has finished no
                        // later change concerns this result.
                        if (WorkSpecRegistry.this.specs.keySet().containsAll(ids) && WorkSpecRegistry.this.getUnfinished(ids).isEmpty()) {
                            WorkSpecRegistry.this.notifier.deleteObserver(this);
                        }
                    }
                }

            }
        });
        return result;
    }

    /**
     * Creates the list on first use; later calls append to that same stored list.
     */
    public final void addMapping(String originalId, String id) {
        synchronized (this.mappings) {
            List<String> list = this.mappings.get(originalId);
            if (list == null) {
                list = new ArrayList<>();
            }

            list.add(id);
            this.mappings.put(originalId, list);
        }
    }

    /**
     * Ids with no stored spec are skipped rather than reported, which is why observe also checks
     * that every id is stored.
     */
    public final List<String> getUnfinished(List<String> ids) {
        List<String> unfinished = new ArrayList<>();

        for (String id : ids) {
            WorkSpec spec = this.specs.get(id);
            if (spec != null && !spec.state.isFinished()) {
                unfinished.add(spec.id);
            }
        }

        return unfinished;
    }

    public final void addDependentPair(String first, String second) {
        this.dependentPairs.add(Pair.create(first, second));
    }

    /**
     * Keeps the latest value and passes it to observers on each setValue.
     */
    public static class LiveData<T> extends Observable {
        private T value = null;

        public LiveData() {
        }

        public final void setValue(T value) {
            this.value = value;
            // With no observers the value is only stored; setChanged is needed otherwise because
            // Observable.notifyObservers does nothing unless the changed flag is set.
            if (this.countObservers() > 0) {
                this.setChanged();
                this.notifyObservers(value);
            }

        }

        public final T getValue() {
            return this.value;
        }
    }

    static final class StateNotifier extends Observable {
        public final void dispatch(WorkSpec spec) {
            // Setting the flag on every call lets repeated dispatches for the same spec all reach
            // observers.
            this.setChanged();
            this.notifyObservers(spec);
        }
    }
}
