// Stand-in for Firebase Realtime Database's FirebaseDatabase, because firebase-database is not
// served by any registry reachable here. An in-memory tree: what the app writes, its listeners see.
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

    /** The reference at the URL's path in the tree of the URL's database. */
    public DatabaseReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        Repo repo = Repo.forUrl(uri.getScheme() + "://" + uri.getAuthority());
        List<String> path = new ArrayList<>();
        for (String segment : uri.getPathSegments()) {
            if (!segment.isEmpty()) {
                path.add(segment);
            }
        }
        return new DatabaseReference(repo, path);
    }
}
