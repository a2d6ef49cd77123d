/*
 * Handles the reply to a feedback request for a ProfileFragment. A reply with status 200 is parsed
 * with Gson into a Feedback. On a success status, its data becomes the fragment's question list
 * and is shown in the fragment's recycler view through a new FeedbackAdapter. Every other outcome,
 * including a failed call, ends in a short toast. Nothing is shown or updated once
 * Constants.isValidContext rejects the fragment's context.
 */
package app.feed;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.sticker.ui.FeedbackAdapter;
import app.stickers.DotsItemDecoration;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.Feedback;
import com.elrivik.mavayya.utils.Constants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FeedbackCallback implements Callback<JsonObject> {

    /**
     * Fragment whose context, session, question fields and recycler view both callbacks read or
     * write.
     */
    public final ProfileFragment owner;

    public FeedbackCallback(final ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (!Constants.isValidContext(this.owner.getContext())) return;
        if (Constants.isNetworkAvailable(this.owner.getContext())) {
            if (response.isSuccessful() && response.raw().code() == 200) {

                Gson gson = new Gson();
                // Only the body's "response" object is mapped, and the status read next decides
                // between the list and a toast of the server's message.
                Feedback feedback = gson.fromJson(response.body().getAsJsonObject("response"), Feedback.class);
                if (feedback.getStatus().equalsIgnoreCase("success")) {
                    // The list is stored before the adapter is built because the adapter is handed
                    // owner.questions.
                    this.owner.questions = feedback.getDataBean();

                    // The adapter also receives a string built from the user name that the login
                    // and sign-up callbacks save in the session.
                    this.owner.questionAdapter = new FeedbackAdapter(owner.getActivity(), LayoutInflater.from(owner.getActivity()), this.owner.questions, "profiles.example/ask/" + this.owner.session.getString("userName"));
                    this.owner.recyclerView.setAdapter(this.owner.questionAdapter);
                    this.owner.recyclerView.addItemDecoration(new DotsItemDecoration());
                } else {
                    Toast.makeText(this.owner.getContext(), feedback.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this.owner.getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.owner.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable throwable) {
        if (!Constants.isValidContext(this.owner.getContext())) return;
        if (Constants.isNetworkAvailable(this.owner.getContext())) {
            Log.d("response", String.valueOf(throwable.getMessage()));
            Toast.makeText(this.owner.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
