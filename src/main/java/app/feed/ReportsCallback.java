/*
 * Handles the reply to a reports request made for a MessageDetailsFragment. On a success status it
 * stores the reports in the fragment's reports field and attaches a new ReportsAdapter to its
 * reportsRecyclerView. Any other outcome shows a toast instead, unless the context check returns
 * first. Apart from the fragment reference it keeps no state of its own and works directly on the
 * fragment's public fields, so reportsRecyclerView must already be set when the reply arrives.
 */
package app.feed;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.sticker.ui.ReportsAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PReports;
import com.elrivik.mavayya.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the loaded reports in the fragment's list on success.
 */
public class ReportsCallback implements Callback<JsonObject> {
    /**
     * Every read and write below goes through this reference. Nothing is stored in the callback
     * itself.
     */
    public final MessageDetailsFragment fragment;

    public ReportsCallback(MessageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // When Constants.isValidContext rejects the fragment's context, the reply is dropped with
        // no toast and no list update.
        if (!Constants.isValidContext(fragment.getContext())) return;
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            // Only an exact HTTP 200 reaches parsing. Other codes show the HTTP reason phrase.
            if (response.isSuccessful() && response.raw().code() == 200) {
                PReports responseObj = new Gson().fromJson(response.body().getAsJsonObject("response"),
                        PReports.class);
                if (responseObj.getStatus().equalsIgnoreCase("success")) {
                    fragment.reports = responseObj.getDataBean();
                    // The fragment is passed to the adapter as well as the list, so the adapter
                    // gets a handle on the fragment that owns the rows.
                    fragment.reportsRecyclerView.setAdapter(
                            new ReportsAdapter(fragment.getActivity(), fragment.reports, fragment));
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
        if (!Constants.isValidContext(fragment.getContext())) return;
        // On failure the network check picks the message: a generic error when connected,
        // otherwise the no-connection toast.
        if (Constants.isNetworkAvailable(fragment.getContext())) {
            Log.d("response", String.valueOf(t.getMessage()));
            Toast.makeText(fragment.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
