// Stand-in for Firebase Crashlytics (cloud service not available here): keeps the custom keys in memory, in
// the public map customKeys, instead of sending them with crash reports.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        if (key == null) {
            Log.w("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.");
            return;
        }
        customKeys.put(key.trim(), value == null ? "" : value);
    }
}
