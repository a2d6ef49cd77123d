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

import o.c0;
import o.d;
import o.f_2;

public class FeedbackCallback implements f_2<JsonObject> {

    public final ProfileFragment owner;

    public FeedbackCallback(final ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(final d<JsonObject> call, final c0<JsonObject> response) {
        if (Constants.isNetworkAvailable(this.owner.t())) {
            if (response.a() && response.a.h == 200) {

                Gson gson = new Gson();
                Feedback feedback = gson.fromJson(response.b.getAsJsonObject("response"), Feedback.class);
                if (feedback.getStatus().equalsIgnoreCase("success")) {
                    this.owner.questions = feedback.getDataBean();

                    this.owner.questionAdapter = new FeedbackAdapter(owner.p(), LayoutInflater.from(owner.p()), this.owner.questions, "shop.example/profile/" + this.owner.session.getString("userName"));
                    this.owner.recyclerView.setAdapter(this.owner.questionAdapter);
                    this.owner.recyclerView.g(new DotsItemDecoration());
                } else {
                    Toast.makeText(this.owner.t(), feedback.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this.owner.t(), response.a.i, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.owner.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(final d<JsonObject> call, final Throwable throwable) {
        if (Constants.isNetworkAvailable(this.owner.t())) {
            Log.d("response", throwable.getMessage());
            Toast.makeText(this.owner.t(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
