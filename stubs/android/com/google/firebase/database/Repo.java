// Stand-in for Firebase Realtime Database's storage, because firebase-database is not served by any
// registry reachable here. A client of the tree the backend stand-in serves under /rtdb/
// (stubs/backend/server.py; an in-memory tree where there is none): what the app or the backend
// writes, the app's listeners see, on the main thread as with the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
        /** Waits for its first read from the server. */
        boolean pending;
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
    /** The server holding the tree (this machine's), or null: the tree lives in memory only. */
    private final String remote;
    /** Reads and writes to the server, one at a time in the order asked (daemon thread). */
    private ExecutorService worker;
    /** The server's version last heard; the poller asks for the paths written after it. */
    private volatile long version = -1;
    private int pendingWrites;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private long lastPushTime;
    private final int[] lastPushRandom = new int[12];

    private Repo(String url) {
        this.url = url;
        this.remote = isLocal(URI.create(url).getHost()) ? url : null;
    }

    static boolean isLocal(String host) {
        return "127.0.0.1".equals(host) || "localhost".equals(host);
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
        if (remote == null) {
            deliver(registration, true);
            return;
        }
        registration.pending = true;
        submit(() -> fetch(query.path, registration));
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

    /** Written here at once (listeners hear it), then on the server. */
    synchronized void setValue(List<String> path, Object value) {
        Object tree = toTree(value);
        final String json = new Gson().toJson(tree);
        root = put(root, path, 0, tree);
        deliverAll(null);
        if (remote != null) {
            pendingWrites++;
            submit(() -> {
                try {
                    http("PUT", address(path), json);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    synchronized (Repo.this) {
                        pendingWrites--;
                    }
                }
            });
        }
    }

    private void deliverAll(Registration skip) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration != skip && !registration.pending) {
                deliver(registration, false);
            }
        }
    }

    private synchronized void submit(Runnable task) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(task1 -> daemon(task1, "rtdb-worker " + url));
            // The version first, so that what is read after it and written later is heard of.
            worker.submit(() -> {
                version = changesSince(-1);
                daemon(this::poll, "rtdb-poller " + url).start();
            });
        }
        worker.submit(task);
    }

    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    /** Reads the node from the server into the tree, then tells the listeners what changed. */
    private void fetch(List<String> path, Registration first) {
        Object value = null;
        boolean read = false;
        try {
            value = toTree(JsonParser.parseString(http("GET", address(path), null)));
            read = true;
        } catch (IOException | RuntimeException e) {
            // the server is gone: the listeners hear what this client holds
        }
        synchronized (this) {
            if (pendingWrites > 0) {
                // a write of this client is still on its way: read again after it
                submit(() -> fetch(path, first));
                return;
            }
            if (read) {
                root = put(root, path, 0, value);
            }
            if (first != null) {
                first.pending = false;
                deliver(first, true);
            }
            deliverAll(first);
        }
    }

    /** Long-polls the server for writes; reads again the nodes listened to that they touched. */
    private void poll() {
        while (true) {
            try {
                long since = version;
                List<String> changed = new ArrayList<>();
                version = changesSince(since, changed);
                List<List<String>> paths = new ArrayList<>();
                synchronized (this) {
                    for (Registration registration : registrations) {
                        String listened = String.join("/", registration.query.path);
                        for (String path : changed) {
                            if (overlaps(listened, path) && !paths.contains(registration.query.path)) {
                                paths.add(registration.query.path);
                            }
                        }
                    }
                }
                for (List<String> path : paths) {
                    submit(() -> fetch(path, null));
                }
            } catch (IOException | RuntimeException e) {
                try {
                    Thread.sleep(1000); // the server is gone or busy: try again a little later
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private static boolean overlaps(String a, String b) {
        return a.equals(b) || b.isEmpty() || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private long changesSince(long since) {
        try {
            return changesSince(since, new ArrayList<>());
        } catch (IOException | RuntimeException e) {
            return since;
        }
    }

    private long changesSince(long since, List<String> changed) throws IOException {
        JsonObject answer = JsonParser.parseString(http("GET", "rtdb/.changes?wait=10&since=" + since, null)).getAsJsonObject();
        for (JsonElement path : answer.getAsJsonArray("paths")) {
            changed.add(path.getAsString());
        }
        return answer.get("version").getAsLong();
    }

    private static String address(List<String> path) throws IOException {
        List<String> encoded = new ArrayList<>();
        for (String key : path) {
            encoded.add(URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
        }
        return String.join("/", encoded) + ".json";
    }

    /** One request with short timeouts (the long poll waits 10 s on the server). */
    private String http(String method, String relative, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(remote + "/" + relative).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException(method + " " + relative + ": HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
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
