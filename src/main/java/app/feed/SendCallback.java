/*
 * Handles the reply to a send request from a MessageDetailsFragment. A success status in the
 * nested "response" object finishes the fragment's activity. Other outcomes leave the screen open
 * and show a toast with the server message, the HTTP reason phrase or a connection notice.
 */
package app.feed;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes the hosting activity when the request succeeds.
 */
public class SendCallback implements Callback<JsonObject> {
    /**
     * The fragment supplies the context for the checks and toasts, and the activity that is closed
     * on success.
     */
    public final MessageDetailsFragment fragment;

    public SendCallback(MessageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // When the context check fails, the reply is ignored and the activity stays open.
        if (!Constants.isValidContext(fragment.getContext())) return;
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            if (response.isSuccessful() && response.raw().code() == 200) {
                // The body is parsed as PMessages only to read its status and message. Any data it
                // carries is not used.
                PMessages responseObj = new Gson().fromJson(response.body().getAsJsonObject("response"),
                        PMessages.class);
                if (responseObj.getStatus().equalsIgnoreCase("success")) {
                    // Finishing the host activity is the only visible result of a successful send.
                    // Nothing is refreshed or shown first.
                    fragment.getActivity().finish();
                } else {
                    Toast.makeText(fragment.getContext(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        // The same context guard as onResponse, so a failure that arrives late shows no toast.
        if (!Constants.isValidContext(fragment.getContext())) return;
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            Log.d("response", String.valueOf(t.getMessage()));
            Toast.makeText(fragment.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
