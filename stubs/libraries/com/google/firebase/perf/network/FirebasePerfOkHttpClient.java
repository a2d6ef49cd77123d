// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (cloud service not available here): passes
// the call straight through to OkHttp, without recording network timings.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
