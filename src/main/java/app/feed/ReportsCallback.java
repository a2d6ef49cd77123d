package app.feed;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.sticker.ui.ReportsAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PReports;
import com.elrivik.mavayya.utils.Constants;

import o.Call;
import o.Callback;
import o.Response;

/**
 * Shows the loaded reports in the fragment's list on success.
 */
public class ReportsCallback implements Callback<JsonObject> {
    public final MessageDetailsFragment fragment;

    public ReportsCallback(MessageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // A missing connection shows a toast even though a response came in, and the response is
        // then not read.
        if (Constants.isNetworkAvailable(fragment.t())) {
            if (response.isSuccessful() && response.raw().code() == 200) {
                PReports responseObj = new Gson().fromJson(response.body().getAsJsonObject("response"),
                        PReports.class);
                if (responseObj.getStatus().equalsIgnoreCase("success")) {
                    // Set before the adapter is built, because the adapter is created from this
                    // same field.
                    fragment.reports = responseObj.getDataBean();
                    fragment.reportsRecyclerView.setAdapter(
                            new ReportsAdapter(fragment.p(), fragment.reports, fragment));
                } else {
                    Toast.makeText(fragment.t(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.t(), response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        if (Constants.isNetworkAvailable(fragment.t())) {
            Log.d("response", t.getMessage());
            Toast.makeText(fragment.t(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
