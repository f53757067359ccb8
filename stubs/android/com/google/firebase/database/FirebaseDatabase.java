// Stand-in for Firebase Realtime Database's FirebaseDatabase, because firebase-database is not
// served by any registry reachable here. A client of the tree the backend stand-in serves under
// /rtdb/ (stubs/backend/server.py): what the app or the backend writes, the app's listeners see.
package com.google.firebase.database;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One instance per FirebaseApp; the trees themselves are kept per database URL (host). */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instanceFor("[DEFAULT]");
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return instanceFor(app.getName());
    }

    private static FirebaseDatabase instanceFor(String name) {
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(name);
            if (database == null) {
                database = new FirebaseDatabase();
                INSTANCES.put(name, database);
            }
            return database;
        }
    }

    /**
     * The reference at the URL's path in the tree of the URL's database. A database on this machine
     * (127.0.0.1, as the backend stand-in names it at sign-in) is read and written there; one on a
     * host that can't be reached here is the run's stand-in database 'main' at the host:port in
     * FIREBASE_DATABASE_EMULATOR_HOST (system property or environment), else a tree in memory.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String base = uri.getScheme() + "://" + uri.getAuthority();
        List<String> path = new ArrayList<>();
        String emulator = System.getProperty("FIREBASE_DATABASE_EMULATOR_HOST", System.getenv("FIREBASE_DATABASE_EMULATOR_HOST"));
        if (!Repo.isLocal(uri.getHost()) && emulator != null && !emulator.isEmpty()) {
            base = "http://" + emulator;
            path.add("rtdb");
            path.add("main");
        }
        Repo repo = Repo.forUrl(base);
        for (String segment : uri.getPathSegments()) {
            if (!segment.isEmpty()) {
                path.add(segment);
            }
        }
        return new DatabaseReference(repo, path);
    }
}
