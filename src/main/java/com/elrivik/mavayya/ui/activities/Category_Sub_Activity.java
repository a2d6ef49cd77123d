package com.elrivik.mavayya.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PStickers;
import com.elrivik.mavayya.utils.Constants;

import app.api.StringResultCallback;
import app.sticker.ui.StickerPackAdapter;
import app.downloader.dialogs.StickerPackImportActivity;
import app.feed.ShareBottomSheet;
import app.stickers.AdManager;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity to display sticker packs for a specific category.
 * Implements pagination, shimmer effect, and sharing capabilities.
 */
public class Category_Sub_Activity extends StickerPackImportActivity implements StringResultCallback, ShareBottomSheet.ShareListener {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public StickerPackAdapter adapter;
    public boolean hasMore = true;
    public int page = 0;
    public ArrayList<PStickers.StickerPackDataBean> categoryPacks = new ArrayList<>();
    public ProgressBar loadingProgress;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ShimmerFrameLayout shimmerView;
    public String categoryId;
    public String categoryName;
    public AppPrefs preferences;
    public ShareBottomSheet dialog;

    /**
     * Loads sticker packs from API with pagination support
     * @param startIndex Offset for pagination
     */
    public void loadStickers(int startIndex) {
        // Stop the refresh indicator
        swipeRefreshLayout.setRefreshing(false);

        // Prepare request parameters
        JsonObject data = null;
        try {
            data = new JsonObject();
            data.addProperty("offset", startIndex);
            data.addProperty("catID", categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Make API call to fetch sticker packs
        Call<JsonObject> call = ApiClient.getStickersService().getCategoryStickers(data);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Connectivity is checked when the callback runs. When offline, nothing is added,
                // hasMore keeps its current value and the footer progress bar stays as it was.
                if (Constants.isNetworkAvailable(Category_Sub_Activity.this)) {
                    // Only a successful response with HTTP status 200 is parsed. Anything else
                    // ends pagination and shows the raw status message.
                    if (response.isSuccessful() && response.raw().code() == 200) {
                        // The packs are read from the "response" member of the body, not from the
                        // body root.
                        PStickers stickers = new Gson().fromJson(response.body().getAsJsonObject("response"), PStickers.class);
                        if (stickers.getStatus().equalsIgnoreCase("success")) {
                            // An empty page ends pagination, and a non-empty one re-enables it.
                            // Packs are appended, so earlier pages stay in the list.
                            if (stickers.getDataBean().size() != 0) {
                                categoryPacks.addAll(stickers.getDataBean());
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        } else {
                            // A status other than "success" also ends pagination and shows the
                            // server's message.
                            hasMore = false;
                            Toast.makeText(Category_Sub_Activity.this, stickers.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hasMore = false;
                        Toast.makeText(Category_Sub_Activity.this, response.raw().message(), Toast.LENGTH_SHORT).show();
                    }
                    loadingProgress.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else if (categoryPacks.size() != 0) {
                    Toast.makeText(Category_Sub_Activity.this, "No internet connection but data available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Category_Sub_Activity.this, "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }

                // Stop shimmer effect and show content
                shimmerView.stopShimmer();
                // Runs in every branch, including offline, so the shimmer placeholder never stays
                // on screen after a response.
                shimmerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (Constants.isNetworkAvailable(Category_Sub_Activity.this)) {
                    // When online, a failed call ends pagination. When offline, hasMore is left
                    // unchanged.
                    hasMore = false;
                    Log.d("response", String.valueOf(t.getMessage()));
                    Toast.makeText(Category_Sub_Activity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                } else if (categoryPacks.size() != 0) {
                    Toast.makeText(Category_Sub_Activity.this, "No internet connection but data available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Category_Sub_Activity.this, "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }
                // On failure the shimmer and the footer progress are hidden and the list is shown.
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the share bottom sheet for the given result
     * @param result Result data string
     */
    @Override
    public void onResult(String result) {
        dialog = ShareBottomSheet.getInstance(this, result);
        // The app name string is used as the fragment tag.
        dialog.show(getSupportFragmentManager(), getResources().getString(R.string.app_name));
    }

    /**
     * Passes the selected pack on to loadPackJson
     * @param jsonString the sticker pack as JSON
     */
    @Override
    public void shareToWhatsApp(String jsonString) {
        loadPackJson(jsonString);
    }

    /**
     * Passes the selected pack on to addToSignal
     * @param jsonString the sticker pack as JSON
     */
    @Override
    public void shareToSignal(String jsonString) {
        addToSignal(jsonString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_stickers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get category data from intent
        categoryId = getIntent().getStringExtra("cat_id");
        categoryName = getIntent().getStringExtra("cat_name");
        setTitle(categoryName);

        // Initialize preferences
        preferences = new AppPrefs(this);

        // Initialize UI components
        recyclerView = findViewById(R.id.stickersList);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        shimmerView = findViewById(R.id.shimmer_view_container);
        loadingProgress = findViewById(R.id.loadingStickerPacks);

        // Setup RecyclerView
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Start shimmer effect
        shimmerView.startShimmer();
        shimmerView.setVisibility(View.VISIBLE);

        // Setup swipe refresh
        swipeRefreshLayout.setColorSchemeColors(
                Color.BLUE,
                Color.MAGENTA,
                Color.BLUE
        );

        // Pull-to-refresh restarts from offset 0 with an empty list. The list is hidden behind the
        // shimmer until the first page arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reset pagination state
            hasMore = true;
            page = 0;
            categoryPacks.clear();
            loadingProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
            shimmerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // Load first page
            loadStickers(page);
        });

        // Setup scroll listener for pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rView, int dX, int dY) {
                // Only load more if scrolling down and there are more items to load
                if (dY > 0 && hasMore) {
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();

                    // If we're at the end of the list, load more items
                    if (totalItemCount <= (firstVisible + visibleItemCount)) {
                        loadingProgress.setVisibility(View.VISIBLE);
                        // Cleared when the load is posted so later scroll events cannot post
                        // another page load while this one is pending; a non-empty response sets
                        // it back to true.
                        hasMore = false;

                        // Load the next page after a short delay
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Offsets advance in steps of 10. The first load uses
                                        // offset 0, then page 1 requests offset 10, page 2
                                        // requests 20, and so on.
                                        int offset = ++page;
                                        loadStickers(offset * 10);
                                    }
                                },
                                200);
                    }
                }
            }
        });

        // Load initial data
        loadStickers(page);

        // Setup adapter
        adapter = new StickerPackAdapter(Category_Sub_Activity.this, categoryPacks);
        recyclerView.setAdapter(adapter);

        // Load ads
        AdManager.loadBanner(this);

        // Handle interstitial ad logic
        if (preferences.prefs.getInt("counter_to_show_interstitial_ads", 0) == 5) {
            // Once the counter reaches 5 it is no longer incremented, so every later opening of
            // this screen shows the interstitial.
            AdManager.showInterstitialAd(null, this);
        } else {
            // Counts openings of this screen. The first stores 1 and the fifth stores 5, so the
            // sixth opening is the first to show the ad.
            preferences.editor.putInt("counter_to_show_interstitial_ads", preferences.prefs.getInt("counter_to_show_interstitial_ads", 0) + 1);
            preferences.editor.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are treated as handled here.
        return true;
    }

    @Override
    public void onPause() {
        // The shimmer animation is stopped while paused and restarted in onResume, even if the
        // view is hidden.
        shimmerView.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        shimmerView.startShimmer();
    }
}
