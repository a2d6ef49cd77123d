// Stand-in for Fast Android Networking (library not served here): the shared OkHttp client of all requests.
package com.androidnetworking.internal;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds only the shared client; in the library this class also performs the requests themselves.
 */
public final class InternalNetworking {

    private static OkHttpClient client = newBuilder().build();

    private InternalNetworking() {
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);
    }

    public static synchronized void setClientWithCache(Context context) {
        client = newBuilder().cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10 * 1024 * 1024)).build();
    }

    public static synchronized OkHttpClient getClient() {
        return client;
    }
}
