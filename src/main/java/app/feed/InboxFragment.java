/*
 * Fetches the messages for the user name stored in AppPrefs and shows them in a grid, switching
 * between a shimmer placeholder, an empty-state layout and the main layout. onCreateView binds
 * every view field and must run before loadMessages, which reads preferences, swipeRefresh,
 * shimmerView and the layouts. Each loadMessages call posts the name as a JSON body through the
 * portal service. Its Retrofit callback then replaces the message list, attaches a new adapter and
 * picks which layout is visible. Both the response and failure paths end by stopping the shimmer,
 * unless the context check returns first.
 */
package app.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sticker.ui.MessagesAdapter;
import app.stickers.AdManager;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.utils.Constants;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inbox screen that shows the messages for the stored user name in a three-column grid. The list
 * is fetched again on onResume() and on each swipe refresh, and a shimmer placeholder covers the wait.
 */
public class InboxFragment extends Fragment {

    public RecyclerView messagesList;

    public ShimmerFrameLayout shimmerView;

    public SwipeRefreshLayout swipeRefresh;

    public LinearLayout emptyLayout;

    public LinearLayout mainLayout;

    public GridLayoutManager layoutManager;

    /**
     * Replaced, not appended to, by the list from each successful response, and that list is
     * handed straight to a new MessagesAdapter.
     */
    public ArrayList<PMessages.DataBean> messages;

    /**
     * Source of the user name sent with every request. It is created in onCreateView, so
     * loadMessages must not run before that.
     */
    public AppPrefs preferences;

    public View rootView;

    public InboxFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tb_honestly_inbox, container, false);
        preferences = new AppPrefs(getActivity());
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        mainLayout = rootView.findViewById(R.id.main_layout);
        // Three cells per row, so 7 messages fill three rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        messagesList = rootView.findViewById(R.id.messagesList);
        messagesList.setLayoutManager(layoutManager);
        // The shimmer starts before any request is made. The first fetch comes from onResume,
        // which runs after the view has been created.
        shimmerView.startShimmer();
        shimmerView.setVisibility(View.VISIBLE);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.MAGENTA, Color.BLUE);
        // A swipe hides the main layout and brings the shimmer back. The old grid stays hidden
        // until a successful non-empty response makes mainLayout visible again.
        swipeRefresh.setOnRefreshListener(() -> {
            Log.d("swipping", "onViewCreated: swiped");
            swipeRefresh.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            shimmerView.startShimmer();
            shimmerView.setVisibility(View.VISIBLE);
            loadMessages();

        });

        AdManager.loadBannerInto(getActivity(), rootView);

        AdManager.loadInterstitial(getActivity());
        return rootView;

    }

    /**
     * Loads the messages each time this override runs, so the list is refetched whenever onResume() is
     * called and not only on creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    public void loadMessages() {

        messages = new ArrayList<>();
        messages.clear();
        // The pull-to-refresh spinner is cleared at once, so the shimmer alone marks the load in
        // progress.
        swipeRefresh.setRefreshing(false);

        JsonObject jsonObject = null;
        try {
            jsonObject = new JsonObject();
            // Request body is a single property, name, set to the stored userName.
            jsonObject.addProperty("name", preferences.getString("userName"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getPortalService().getMessages(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // When Constants.isValidContext rejects the current context, nothing below runs:
                // no views change and the shimmer is not stopped.
                if (!Constants.isValidContext(getContext())) return;
                // The network check runs even though a response has arrived. If it fails, the
                // no-connection toast is shown instead of the data.
                if (Constants.isNetworkAvailable(getContext())) {
                    // Requires an HTTP 200 exactly. For example, a 204 counts as successful but
                    // still falls to the else branch, which shows the HTTP reason phrase.
                    if (response.isSuccessful() && response.raw().code() == 200) {
                        Gson gson = new Gson();
                        // Status, message and data are read from the nested "response" object of
                        // the body, not from its top level.
                        PMessages pMessages = gson.fromJson(response.body().getAsJsonObject("response"),
                                PMessages.class);
                        if (pMessages.getStatus().equalsIgnoreCase("success")) {
                            messages = pMessages.getDataBean();

                            messagesList.setAdapter(new MessagesAdapter(getActivity(), messages));
                            // With zero messages the empty layout shows and the main layout hides,
                            // and otherwise the reverse. The toast branches touch neither layout,
                            // so they keep whatever state the last swipe or load left.
                            if (messages.size()==0)
                            {
                                emptyLayout.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.GONE);

                            }else
                                {
                                    emptyLayout.setVisibility(View.GONE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                }
                        } else {
                            Toast.makeText(getContext(), pMessages.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }

              // Reached after every branch above, so the placeholder disappears whether data, a
              // toast or the empty view is shown.
              shimmerView.stopShimmer();
               shimmerView.setVisibility(View.GONE);


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!Constants.isValidContext(getContext())) return;
                if (Constants.isNetworkAvailable(getContext())) {
                    Log.d("response", String.valueOf(t.getMessage()));
                    Toast.makeText(getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }

                // Mirrors the end of onResponse, so a failed call still removes the shimmer. The
                // layouts are left as they were.
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
            }
        });


    }

}
