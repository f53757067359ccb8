// Stand-in for Firebase Realtime Database's storage, because firebase-database is not served by any
// registry reachable here. An in-memory tree per database URL: what the app writes, its listeners
// see, on the main thread as with the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

final class Repo {
    private static final Map<String, Repo> REPOS = new HashMap<>();
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** One listener on one query; it remembers what it was last told, to tell only changes. */
    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean childEvents;
        final boolean once;
        volatile boolean active = true;
        Object lastValue;
        Map<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, Object listener, boolean childEvents, boolean once) {
            this.query = query;
            this.listener = listener;
            this.childEvents = childEvents;
            this.once = once;
        }
    }

    final String url;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private long lastPushTime;
    private final int[] lastPushRandom = new int[12];

    private Repo(String url) {
        this.url = url;
    }

    static Repo forUrl(String url) {
        synchronized (REPOS) {
            Repo repo = REPOS.get(url);
            if (repo == null) {
                repo = new Repo(url);
                REPOS.put(url, repo);
            }
            return repo;
        }
    }

    synchronized void addListener(Query query, Object listener, boolean childEvents, boolean once) {
        Registration registration = new Registration(query, listener, childEvents, once);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration, true);
    }

    synchronized void removeListener(Query query, Object listener) {
        String spec = query.spec();
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.query.spec().equals(spec)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    synchronized void setValue(List<String> path, Object value) {
        root = put(root, path, 0, toTree(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            deliver(registration, false);
        }
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Tells the listener what changed since it was last told (everything, the first time). */
    private void deliver(final Registration registration, boolean initial) {
        final Query query = registration.query;
        final DatabaseReference ref = query.getRef();
        Object node = get(query.path);
        if (!registration.childEvents) {
            Object value = node;
            if (query.isFiltered()) {
                Map<String, Object> kept = new HashMap<>();
                for (Map.Entry<String, Object> child : query.children(node)) {
                    kept.put(child.getKey(), child.getValue());
                }
                value = kept.isEmpty() ? null : kept;
            }
            if (!initial && Objects.equals(value, registration.lastValue)) {
                return;
            }
            registration.lastValue = value;
            final DataSnapshot snapshot = new DataSnapshot(ref, value);
            mainHandler.post(() -> {
                if (registration.active) {
                    if (registration.once) {
                        registration.active = false;
                    }
                    ((ValueEventListener) registration.listener).onDataChange(snapshot);
                }
            });
            return;
        }
        final ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<String, Object> before = registration.lastChildren;
        Map<String, Object> now = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : query.children(node)) {
            now.put(child.getKey(), child.getValue());
        }
        registration.lastChildren = now;
        for (Map.Entry<String, Object> old : before.entrySet()) {
            if (!now.containsKey(old.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(old.getKey()), old.getValue());
                mainHandler.post(() -> {
                    if (registration.active) listener.onChildRemoved(snapshot);
                });
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            final String previousKey = previous;
            previous = child.getKey();
            final DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
            if (!before.containsKey(child.getKey())) {
                mainHandler.post(() -> {
                    if (registration.active) listener.onChildAdded(snapshot, previousKey);
                });
            } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                mainHandler.post(() -> {
                    if (registration.active) listener.onChildChanged(snapshot, previousKey);
                });
            }
        }
    }

    /** A key that sorts after every key this repo pushed before: 8 time chars, 12 random chars. */
    synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        char[] id = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i--] = 0;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            }
        } else {
            for (int i = 0; i < 12; i++) {
                lastPushRandom[i] = random.nextInt(64);
            }
        }
        lastPushTime = now;
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(id);
    }

    /** Firebase's order of values: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (rankA == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (rankA == 4) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    /** Keys that are whole numbers come first, in numeric order, then the rest as text. */
    static int compareKeys(String a, String b) {
        Long numberA = keyNumber(a);
        Long numberB = keyNumber(b);
        if (numberA != null && numberB != null) {
            return numberA.compareTo(numberB);
        }
        if (numberA != null || numberB != null) {
            return numberA != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Long keyNumber(String key) {
        if (!key.matches("-?\\d{1,10}")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? number : null;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /** The stored form: String, Boolean, Long, Double, or HashMap of these; null for nothing. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                return ((Number) value).longValue();
            }
            return number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15 ? (Object) (long) number : number;
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(map, String.valueOf(index++), toTree(item));
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(map, String.valueOf(i), toTree(Array.get(value, i)));
            }
        } else if (value instanceof JsonElement) {
            JsonElement json = (JsonElement) value;
            if (json.isJsonNull()) {
                return null;
            }
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                return primitive.isBoolean() ? (Object) primitive.getAsBoolean()
                        : primitive.isNumber() ? toTree(primitive.getAsBigDecimal()) : primitive.getAsString();
            }
            if (json.isJsonArray()) {
                return toTree(json.getAsJsonArray().asList());
            }
            return toTree(json.getAsJsonObject().asMap());
        } else {
            return toTree(new Gson().toJsonTree(value));
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
