/*
 * Shows a paged, pull-to-refresh list of sticker packs with a shimmer placeholder and an image
 * slider. onCreateView requests offset 0, and the scroll listener requests later pages once the
 * end is reached. loadPage appends each answer to stickerPacks and sets hasMore, which both ends
 * paging and blocks overlapping loads. A refresh resets page, hasMore and the list before loading
 * again. Sliders come from a service built once and stored on ApiClient.
 */
package app.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PStickers;
import com.elrivik.mavayya.models.SliderItem;
import com.elrivik.mavayya.utils.Constants;

import app.api.StickerApi;
import app.sticker.ui.StickerPackAdapter;
import app.stickers.AdManager;
import app.stickers.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;

public class StickerPacksFragment extends Fragment {

    public RecyclerView stickersList;
    public LinearLayoutManager layoutManager;
    /**
     * Gate for endless scrolling: cleared as soon as a load is triggered and set again only when a
     * page comes back non-empty.
     */
    public boolean hasMore = true;
    /**
     * Page counter; the offset sent is page * 10, so successive loads ask for offsets 0, 10, 20
     * and so on.
     */
    public int page = 0;
    public View rootView;
    public ArrayList<PStickers.StickerPackDataBean> stickerPacks = new ArrayList<>();
    public StickerPackAdapter adapter;
    public SliderView sliderView;
    public CardView sliderCard;
    public List<SliderItem> sliderItems;

    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public ShimmerFrameLayout shimmerContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_stickers, container, false);

        stickersList = rootView.findViewById(R.id.stickersList);
        sliderView = rootView.findViewById(R.id.imageSlider);
        sliderCard = rootView.findViewById(R.id.slider_card_view);
        sliderCard.setVisibility(View.GONE);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container);
        progressBar = rootView.findViewById(R.id.loadingStickerPacks);
        layoutManager = new LinearLayoutManager(getContext());
        stickersList.setLayoutManager(layoutManager);
        // Adds a divider between the pack rows.
        stickersList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        // The spinner cycles through these colors while refreshing.
        swipeRefresh.setColorSchemeColors(
                Color.BLUE,
                Color.MAGENTA,
                Color.BLUE
        );
        // Swaps the list for the shimmer until loadPage's callback shows the list again; with page
        // reset, loadPage(page) sends offset 0.
        swipeRefresh.setOnRefreshListener(() -> {
            hasMore = true;
            page = 0;
            stickerPacks.clear();
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            shimmerContainer.setVisibility(View.VISIBLE);
            stickersList.setVisibility(View.GONE);
            loadPage(page);
        });
        stickersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Check for scroll down
                if (dy > 0) {
                    if (hasMore) {
                        int totalItemCount = layoutManager.getItemCount();
                        int visibleItemCount = layoutManager.getChildCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        // Loads more once the first visible position plus the visible child count
                        // reaches the item count.
                        if (totalItemCount <= (firstVisibleItemPosition + visibleItemCount)) {
                            // Clearing hasMore here keeps the many onScrolled calls of one fling
                            // from queuing more than one load.
                            hasMore = false;
                            progressBar.setVisibility(View.VISIBLE);
                            // Handler() uses this thread's looper; after 200 ms page moves, e.g.
                            // from 0 to 1, and offset 10 is requested.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    page++;
                                    loadPage(page * 10);

                                }
                            }, 200);
                        }
                    }
                }
            }
        });
        // A view made again (Back to this tab) starts from the first page, as a refresh does.
        page = 0;
        stickerPacks.clear();
        // loadPage only enqueues; Retrofit delivers the answer later on the main thread, after
        // adapter is assigned below, so the callback's notifyDataSetChanged finds it.
        loadPage(page);
        adapter = new StickerPackAdapter(getContext(), stickerPacks);
        stickersList.setAdapter(adapter);

        // Lazily builds the shared slider service
        StickerApi sliderApi;
        // The check and the assignment run under the ApiClient.class lock, so callers taking the
        // same lock create at most one instance and later views reuse it. The api.sliders system
        // property can override the base URL.
        synchronized (ApiClient.class) {
            if (ApiClient.slidersService == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("api.sliders", "https://sticker-api.example/api/"));
                GsonConverterFactory converterFactory = GsonConverterFactory.create();
                builder.addConverterFactory(converterFactory);
                builder.client(ApiClient.createHttpClient());
                ApiClient.slidersService = builder.build().create(StickerApi.class);
            }
            sliderApi = ApiClient.slidersService;
        }
        // SliderCallback receives the slider answer.
        sliderApi.getSliders().enqueue(new SliderCallback(this));

        AdManager.loadBannerInto(getActivity(), rootView);
        return rootView;
    }

    /**
     * Takes an offset, not a page number, and merges that page into stickerPacks. The refresh
     * spinner is cleared at once because the shimmer or progress bar shows the loading instead.
     */
    public void loadPage(int offset) {
        swipeRefresh.setRefreshing(false);
        JsonObject jsonObject = null;
        try {
            jsonObject = new JsonObject();
            jsonObject.addProperty("offset", offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonObject> call = ApiClient.getStickersService().getStickers(jsonObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!Constants.isValidContext(getContext())) return;
                if (Constants.isNetworkAvailable(StickerPacksFragment.this.getContext())) {
                    if (response.isSuccessful() && response.raw().code() == 200) {
                        Gson gson = new Gson();
                        JsonObject responseObject = response.body().getAsJsonObject("response");

                        PStickers pStickers = gson.fromJson(responseObject, PStickers.class);
                        // Only a non-empty page turns paging back on. An empty page marks the end,
                        // and a failed status or HTTP error also stops paging until a refresh.
                        if (pStickers.getStatus().equalsIgnoreCase("success")) {
                            if (pStickers.getDataBean().size() != 0) {
                                stickerPacks.addAll(pStickers.getDataBean());
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        } else {
                            hasMore = false;
                            Toast.makeText(StickerPacksFragment.this.getContext(), pStickers.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hasMore = false;
                        Toast.makeText(StickerPacksFragment.this.getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                    //Notify the adapter that the sticker list changed
                    adapter.notifyDataSetChanged();
                } else {
                    // Without connectivity hasMore is left as it was: after a scroll-triggered
                    // load it stays false, so scrolling will not retry until a refresh.
                    progressBar.setVisibility(View.GONE);
                    if (stickerPacks.size() != 0)
                        Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(), "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }
                // Runs for every outcome that reaches here, so the shimmer always gives way to the
                // list, empty or not.
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                stickersList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!Constants.isValidContext(getContext())) return;
                if (Constants.isNetworkAvailable(StickerPacksFragment.this.getContext())) {
                    // A transport failure with connectivity stops paging; without connectivity
                    // hasMore is left unchanged, as in onResponse.
                    hasMore = false;
                    Log.d("response", String.valueOf(t.getMessage()));
                    Toast.makeText(StickerPacksFragment.this.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                } else {
                    if (stickerPacks.size() != 0)
                        Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getContext(), "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                stickersList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The shimmer stops while paused and restarts on each resume, even after loading has
        // hidden it.
        shimmerContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        shimmerContainer.startShimmer();
    }
}
