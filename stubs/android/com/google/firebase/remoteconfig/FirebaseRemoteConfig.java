// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, because firebase-config is not served
// by any registry reachable here. The defaults XML is read for real. A fetch asks the backend
// stand-in for the template (POST /remoteconfig/fetch at the host:port in
// FIREBASE_REMOTE_CONFIG_EMULATOR_HOST, system property or environment; the host sets it) on a
// background thread and activates what it answers; the defaults apply to keys it has no value for.
// Without that setting, fetches complete at once with nothing new. No fetch interval is kept.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Executor FETCHES = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp. */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(app.getName());
            if (config == null) {
                config = new FirebaseRemoteConfig(app.getApplicationContext());
                INSTANCES.put(app.getName(), config);
            }
            return config;
        }
    }

    /** Makes the entries of the given defaults XML resource the values in force. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = DefaultsXmlParser.getDefaultsFromXml(context, resourceId);
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the template from the stand-in and activates it: true when the active values
     * changed. Fails when the stand-in can't be reached (the values in force stay).
     */
    public Task<Boolean> fetchAndActivate() {
        String host = System.getProperty("FIREBASE_REMOTE_CONFIG_EMULATOR_HOST", System.getenv("FIREBASE_REMOTE_CONFIG_EMULATOR_HOST"));
        if (host == null || host.isEmpty()) {
            return Tasks.forResult(false);
        }
        return Tasks.call(FETCHES, () -> {
            Map<String, String> fetched = new HashMap<>();
            JSONObject entries = new JSONObject(post("http://" + host + "/remoteconfig/fetch")).optJSONObject("entries");
            for (Iterator<String> keys = entries == null ? null : entries.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, entries.getString(key));
            }
            synchronized (active) {
                boolean changed = !active.equals(fetched);
                active.clear();
                active.putAll(fetched);
                return changed;
            }
        });
    }

    private static String post(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        if (connection.getResponseCode() != 200) {
            throw new IOException("remote config fetch: HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The activated value for the key, else its default, else "". */
    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            if (value != null) {
                return value;
            }
        }
        synchronized (defaults) {
            String value = defaults.get(key);
            return value != null ? value : "";
        }
    }
}
