// Stand-in for Fast Android Networking (library not served here): entry point; requests go through OkHttp.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Gives the shared OkHttp client a disk cache in the app's cache directory. */
    public static void initialize(Context context) {
        InternalNetworking.setClientWithCache(context.getApplicationContext());
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
