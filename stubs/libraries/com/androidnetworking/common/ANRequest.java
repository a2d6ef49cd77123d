// Stand-in for Fast Android Networking (library not served here): a GET or POST request sent with OkHttp; the answer is parsed as a JSON object and delivered, or the
// error, on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.InternalNetworking;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a GET or POST; getAsJSONObject sends it through InternalNetworking's OkHttp client and
 * posts the parsed JSON object or an ANError to the listener on the main thread.
 */
public class ANRequest<T extends ANRequest> {

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        InternalNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // The library's ANError keeps status code and body in their own fields;
                        // this stub puts them only in the message.
                        ANError error = new ANError("HTTP " + response.code() + " " + response.message() + ": " + body);
                        mainHandler.post(() -> listener.onError(error));
                        return;
                    }
                    JSONObject json = new JSONObject(body);
                    mainHandler.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onError(new ANError(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).get().build());
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        private final String url;
        private String jsonBody;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** The body is sent as JSON: a JSONObject or a String as it is, anything else serialised with Gson. */
        public T addApplicationJsonBody(Object object) {
            if (object instanceof JSONObject || object instanceof String) {
                jsonBody = object.toString();
            } else if (object != null) {
                jsonBody = new Gson().toJson(object);
            }
            return (T) this;
        }

        public ANRequest build() {
            RequestBody body = RequestBody.create(JSON, jsonBody != null ? jsonBody : "");
            return new ANRequest(new Request.Builder().url(url).post(body).build());
        }
    }
}
