/*
 * Receives the server's answer to the mark-as-read request from MessageDetailsFragment. It shows a
 * toast only when something went wrong and does nothing visible on success.
 */
package app.feed;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.utils.Constants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class MessageReadCallback implements Callback<JsonObject> {
    public final MessageDetailsFragment fragment;

    public MessageReadCallback(MessageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Returns at once when Constants.isValidContext rejects the fragment's context, before any
        // toast would use it.
        if (!Constants.isValidContext(fragment.getContext())) return;
        // Connectivity is checked when the answer arrives, not when the request was sent.
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            if (response.isSuccessful() && response.raw().code() == 200) {
                Gson gson = new Gson();
                // The payload sits under a response key, and status is compared ignoring case, so
                // SUCCESS also counts.
                JsonObject responseObject = response.body().getAsJsonObject("response");

                PMessages messages = gson.fromJson(responseObject, PMessages.class);
                if (!messages.getStatus().equalsIgnoreCase("success")) {
                    Toast.makeText(fragment.getContext(), messages.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A non-200 answer shows the HTTP reason phrase.
                Toast.makeText(fragment.getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        if (!Constants.isValidContext(fragment.getContext())) return;
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            Log.d("response", String.valueOf(t.getMessage()));
            Toast.makeText(fragment.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
