// Stand-in for Firebase Realtime Database's Query, because firebase-database is not served by any
// registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The children of one node, optionally ordered by a child key and cut to those whose value equals,
 * or starts at, a bound (Firebase's order: null, false, true, numbers, strings, objects).
 */
public class Query {
    final Repo repo;
    final List<String> path;
    final String orderByChild;
    final Object startAt;
    final Object equalTo;

    Query(Repo repo, List<String> path, String orderByChild, Object startAt, Object equalTo) {
        this.repo = repo;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(repo, path, key, startAt, equalTo);
    }

    public Query startAt(String value) {
        return new Query(repo, path, orderByChild, value, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(repo, path, orderByChild, startAt, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(this, listener, false, false);
        return listener;
    }

    /** The listener hears the current value once, then is removed. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addListener(this, listener, false, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addListener(this, listener, true, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeListener(this, listener);
    }

    boolean isFiltered() {
        return orderByChild != null || startAt != null || equalTo != null;
    }

    /** The children this query keeps from the node's value, in its order. */
    List<Map.Entry<String, Object>> children(Object node) {
        List<Map.Entry<String, Object>> result = new ArrayList<>();
        if (!(node instanceof Map)) {
            return result;
        }
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            Object orderValue = orderValue(child);
            if (equalTo != null && Repo.compareValues(orderValue, equalTo) != 0) {
                continue;
            }
            if (startAt != null && Repo.compareValues(orderValue, startAt) < 0) {
                continue;
            }
            result.add(child);
        }
        result.sort((a, b) -> {
            int byValue = Repo.compareValues(orderValue(a), orderValue(b));
            return byValue != 0 ? byValue : Repo.compareKeys(a.getKey(), b.getKey());
        });
        return result;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        if (orderByChild == null) {
            return null;
        }
        Object value = child.getValue();
        return value instanceof Map ? ((Map<?, ?>) value).get(orderByChild) : null;
    }

    String spec() {
        return String.join("/", path) + "|" + orderByChild + "|" + startAt + "|" + equalTo;
    }
}
