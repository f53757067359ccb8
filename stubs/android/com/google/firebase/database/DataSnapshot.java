// Stand-in for Firebase Realtime Database's DataSnapshot, because firebase-database is not served
// by any registry reachable here. A client of the backend stand-in's /rtdb/ tree (see Repo).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.Map;

/** The value of one place at one moment: String, Boolean, Long, Double or HashMap of these. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** A copy of the value, or null when nothing is stored here. */
    public Object getValue() {
        return Repo.copy(value);
    }

    /** The value mapped onto the class's fields (through Gson), or null when nothing is here. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }
}
