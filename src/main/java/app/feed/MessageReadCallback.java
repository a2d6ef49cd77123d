package app.feed;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.utils.Constants;

import o.c0;
import o.d;
import o.f_2;

/**
 * Handles the result of the request that marks the message read; it shows a toast only when
 * something fails.
 */
public class MessageReadCallback implements f_2<JsonObject> {
    public final MessageDetailsFragment fragment;

    public MessageReadCallback(MessageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d<JsonObject> call, c0<JsonObject> response) {
        // Connectivity is checked when the response arrives, not when the request is sent.
        if (Constants.isNetworkAvailable(fragment.t())) {
            // Only HTTP 200 with a successful body is parsed; any other result shows the HTTP
            // status message.
            if (response.a() && response.a.h == 200) {
                Gson gson = new Gson();
                JsonObject responseObject = response.b.getAsJsonObject("response");

                PMessages messages = gson.fromJson(responseObject, PMessages.class);
                // A "success" status in any letter case is accepted without a toast.
                if (!messages.getStatus().equalsIgnoreCase("success")) {
                    Toast.makeText(fragment.t(), messages.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.t(), response.a.i, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(d<JsonObject> call, Throwable t) {
        if (Constants.isNetworkAvailable(fragment.t())) {
            Log.d("response", t.getMessage());
            Toast.makeText(fragment.t(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
