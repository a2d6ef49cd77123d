// Stand-in for Firebase Remote Config (cloud service not available here): keeps defaults (a map or a
// <defaultsMap> xml resource), fetches values from the server named by the system property
// "firebase.remoteconfig" (a URL answering a JSON object of key -> value; without it a fetch fails like an
// offline one) and serves the activated values. Tasks complete on the main thread.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds defaults, fetched and active values in memory only, so all of them are lost with the
 * process, unlike Firebase, which keeps fetched and activated values on disk.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    public boolean getBoolean(String key) {
        return getString(key).trim().matches("(?i)1|true|t|yes|y|on");
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; values are kept as strings (byte arrays decoded). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            strings.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        replaceDefaults(strings);
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of a {@code <defaultsMap><entry><key/><value/></entry>} xml. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> strings = new HashMap<>();
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        strings.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        replaceDefaults(strings);
        return Tasks.forResult(null);
    }

    private synchronized void replaceDefaults(Map<String, String> strings) {
        defaults.clear();
        defaults.putAll(strings);
    }

    /** Fetches the values from the server unless the last fetch is younger than the interval. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The server comes from a system property; Firebase fetches from its own backend for the
        // app's project.
        String url = System.getProperty("firebase.remoteconfig");
        synchronized (this) {
            if (lastFetchMillis != 0 && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
                mainHandler.post(() -> source.setResult(null));
                return source.getTask();
            }
        }
        if (url == null) {
            // A missing server fails with a plain IOException, where Firebase reports a network
            // failure as FirebaseRemoteConfigClientException.
            mainHandler.post(() -> source.setException(new IOException("The client is offline: no remote config server (system property firebase.remoteconfig)")));
            return source.getTask();
        }
        new Thread(() -> {
            try {
                Map<String, String> values = download(url);
                mainHandler.post(() -> {
                    synchronized (this) {
                        fetched = values;
                        lastFetchMillis = System.currentTimeMillis();
                    }
                    source.setResult(null);
                });
            } catch (Exception e) {
                mainHandler.post(() -> source.setException(e));
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    private static Map<String, String> download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream input = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1; ) body.write(buffer, 0, read);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** Makes the last fetched values the active ones; true when there were fetched values to activate. */
    public Task<Boolean> activate() {
        boolean activated;
        synchronized (this) {
            activated = fetched != null;
            if (activated) {
                active.clear();
                active.putAll(fetched);
                fetched = null;
            }
        }
        return Tasks.forResult(activated);
    }

    public Task<Boolean> fetchAndActivate() {
        long interval;
        synchronized (this) {
            interval = settings.getMinimumFetchIntervalInSeconds();
        }
        return fetch(interval).onSuccessTask(unused -> activate());
    }
}
