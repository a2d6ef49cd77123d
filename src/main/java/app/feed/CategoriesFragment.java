/*
 * Fetches the category list from the stickers service, parses the reply's "response" object into
 * PCategories, and shows its entries in a vertical RecyclerView through a new CategoryAdapter.
 * onCreateView binds every view field, starts the shimmer placeholder, loads ads and makes the
 * first request. loadCategories reads those fields, so it must not run before onCreateView. A
 * swipe hides the list and calls loadCategories again, and the async callback decides which views
 * become visible. The shimmer runs until the first successful reply and is paused and resumed with
 * the fragment.
 */
package app.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PCategories;
import com.elrivik.mavayya.utils.Constants;

import java.util.ArrayList;

import app.sticker.ui.CategoryAdapter;
import app.stickers.AdManager;
import app.stickers.ApiClient;

import androidx.recyclerview.widget.DividerItemDecoration;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * View fields stay null until onCreateView assigns them; categoryList and categoriesAdapter are
 * replaced, not updated, on each successful load.
 */
public class CategoriesFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public CategoryAdapter categoriesAdapter;
    public ArrayList<PCategories.DataBean> categoryList;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public ShimmerFrameLayout shimmerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.categoriesList);
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        shimmerView.startShimmer();
        shimmerView.setVisibility(View.VISIBLE);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(divider);

        refreshLayout.setColorSchemeColors(Color.BLUE, Color.MAGENTA, Color.BLUE);
        refreshLayout.setOnRefreshListener(() -> {
            Log.d("swipping", "onViewCreated: swiped");
            // The list stays hidden until the reply: a success shows the new list, a failure the
            // old one again.
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            loadCategories();
        });

        // Banner and interstitial ads are requested once per view creation, not on each refresh.
        AdManager.loadBannerInto(getActivity(), rootView);

        AdManager.loadInterstitial(getContext());

        loadCategories();
        return rootView;
    }


    /**
     * Replaces categoryList with an empty list and stops the refresh spinner before sending, so
     * the spinner disappears as soon as the swipe is handled rather than when the reply arrives.
     * The request is queued asynchronously, and Retrofit delivers onResponse or onFailure on the
     * Android main thread, where the views can be touched.
     */
    public final void loadCategories() {
        categoryList = new ArrayList<>();
        categoryList.clear();
        refreshLayout.setRefreshing(false);

        ApiClient.getStickersService().getCategories().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // When Constants.isValidContext rejects getContext(), the reply is dropped without
                // touching any view; getContext() returns null once the fragment is detached.
                if (!Constants.isValidContext(getContext())) return;
                // Parsing happens only when both response checks pass. After parsing, a status
                // other than "success" (compared ignoring case) shows the server's message instead
                // of the new list.
                if (response.isSuccessful() && response.raw().code() == 200) {
                    Gson gson = new Gson();
                    // Only the body's "response" member is parsed; the rest of the outer JSON
                    // object is not read.
                    PCategories categories = gson.fromJson(response.body().getAsJsonObject("response"), PCategories.class);
                    if (categories.getStatus().equalsIgnoreCase("success")) {
                        // A fresh adapter is set on each success, so the RecyclerView rebinds
                        // every row from the new list.
                        categoryList = categories.getDataBean();
                        categoriesAdapter = new CategoryAdapter(getContext(), categoryList);
                        recyclerView.setAdapter(categoriesAdapter);
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getContext(), categories.getMessage(), Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx reply shows the HTTP reason phrase from the raw response, which
                    // can be empty over HTTP/2.
                    Toast.makeText(getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!Constants.isValidContext(getContext())) return;
                // String.valueOf turns a null message into the text "null", so Log.d always
                // receives a string.
                Log.d("response", String.valueOf(t.getMessage()));
                Toast.makeText(getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The animation pauses while the fragment is not in the foreground; onResume restarts it
        // without changing visibility, so a shimmer already hidden by a successful load stays
        // hidden.
        shimmerView.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        shimmerView.startShimmer();
    }
}
