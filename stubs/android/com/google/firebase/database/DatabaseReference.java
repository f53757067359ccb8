// Stand-in for Firebase Realtime Database's DatabaseReference, because firebase-database is not
// served by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** A place in the tree; writes complete at once and tell the listeners whose data changed. */
public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path, null, null, null);
    }

    /** A slash-separated path below this place, e.g. "users/42/clusters". */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(repo, childPath);
    }

    /** A new child under a unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(repo.nextPushId());
    }

    /**
     * Stores the value here, replacing what was here: strings, booleans, numbers (whole ones as
     * Long), maps, lists and objects (their fields, through Gson). Null removes the node.
     */
    public Task<Void> setValue(Object value) {
        repo.setValue(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The place above, or null for the root. */
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(repo, path.subList(0, path.size() - 1));
    }

    @Override
    public String toString() {
        return repo.url + "/" + String.join("/", path);
    }
}
