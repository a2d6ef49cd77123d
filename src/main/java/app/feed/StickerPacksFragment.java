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
import java.util.Objects;

import o.c0;
import o.d;
import o.d0;
import o.f_2;

public class StickerPacksFragment extends Fragment {

    public RecyclerView stickersList;
    public LinearLayoutManager layoutManager;
    /**
     * hasMore doubles as a scroll lock: it is cleared before each page request and set again only
     * when that page brings data.
     */
    public boolean hasMore = true;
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
        layoutManager = new LinearLayoutManager(t());
        stickersList.setLayoutManager(layoutManager);
        // Adds a divider, with orientation 1 meaning vertical, between the pack rows.
        stickersList.g(new g.y.d.l_2(t(), 1));

        shimmerContainer.b();
        shimmerContainer.setVisibility(View.VISIBLE);
        swipeRefresh.setColorSchemeColors(
                Color.BLUE,
                Color.MAGENTA,
                Color.BLUE
        );
        // Pull to refresh resets paging to offset 0, empties the list and shows the shimmer until
        // the first page arrives.
        swipeRefresh.setOnRefreshListener(() -> {
            hasMore = true;
            page = 0;
            stickerPacks.clear();
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            shimmerContainer.b();
            shimmerContainer.setVisibility(View.VISIBLE);
            stickersList.setVisibility(View.GONE);
            loadPage(page);
        });
        stickersList.h(new RecyclerView.q() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                //Check for scroll down
                if (dy > 0) {
                    if (hasMore) {
                        int visibleItemCount = layoutManager.I();
                        int firstVisibleItemPosition = layoutManager.y();
                        int lastVisiblePosition = layoutManager.k1();

                        // Loads more once the last visible position plus the first reaches the
                        // visible child count.
                        if (visibleItemCount <= (lastVisiblePosition + firstVisibleItemPosition)) {
                            progressBar.setVisibility(View.VISIBLE);
                            // The 200 ms delay lets the progress bar show before the request
                            // starts.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    // Clearing hasMore here keeps further scroll events from
                                    // starting overlapping requests.
                                    hasMore = false;
                                    page++;
                                    // The offset is page times 10, so the server pages are
                                    // expected to hold 10 items: page 2 means offset 20.
                                    loadPage(page * 10);

                                }
                            }, 200);
                        }
                    }
                }
            }
        });
        loadPage(page);
        adapter = new StickerPackAdapter(t(), stickerPacks);
        stickersList.setAdapter(adapter);

        // Lazily builds the shared slider service
        StickerApi sliderApi;
        // The lock on ApiClient.class makes every fragment build the slider service once and share
        // it.
        synchronized (ApiClient.class) {
            if (ApiClient.sliderApi == null) {
                d0.b builder = new d0.b();
                builder.a("https://sticker-api.example/api/");
                o.i0.a.a converterFactory = o.i0.a.a.c();
                // The converter factory is added directly to the builder's list, with the same
                // null check the builder applies itself.
                builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
                builder.c(ApiClient.getHttpClient());
                ApiClient.sliderApi = builder.b().b(StickerApi.class);
            }
            sliderApi = ApiClient.sliderApi;
        }
        sliderApi.getSliders().o0(new SliderCallback(this));

        AdManager.loadBannerInto(p(), rootView);
        return rootView;
    }

    public void loadPage(int page) {
        // Stops the refresh spinner at once, because the shimmer now shows that loading is in
        // progress.
        swipeRefresh.setRefreshing(false);
        JsonObject jsonObject = null;
        try {
            jsonObject = new JsonObject();
            jsonObject.addProperty("offset", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        d<JsonObject> call = ApiClient.getStickersService().getStickers(jsonObject);

        call.o0(new f_2<JsonObject>() {
            @Override
            public void a(d<JsonObject> call, c0<JsonObject> response) {
                if (Constants.isNetworkAvailable(StickerPacksFragment.this.t())) {
                    if (response.a() && response.a.h == 200) {
                        Gson gson = new Gson();
                        JsonObject responseObject = response.b.getAsJsonObject("response");

                        PStickers pStickers = gson.fromJson(responseObject, PStickers.class);
                        if (pStickers.getStatus().equalsIgnoreCase("success")) {
                            // An empty page means the end of the data, so hasMore stays false and
                            // scrolling stops asking.
                            if (pStickers.getDataBean().size() != 0) {
                                stickerPacks.addAll(pStickers.getDataBean());
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        } else {
                            hasMore = false;
                            Toast.makeText(StickerPacksFragment.this.t(), pStickers.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hasMore = false;
                        Toast.makeText(StickerPacksFragment.this.t(), response.a.i, Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                    //Notify the adapter that the sticker list changed
                    adapter.a_5.b();
                } else {
                    // When offline, hasMore is left false, so paging stays stopped until a
                    // refresh.
                    if (stickerPacks.size() != 0)
                        Toast.makeText(p(), "No internet connection", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(p(), "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }
                shimmerContainer.c();
                shimmerContainer.setVisibility(View.GONE);
                stickersList.setVisibility(View.VISIBLE);
            }

            @Override
            public void b(d<JsonObject> call, Throwable t) {
                if (Constants.isNetworkAvailable(StickerPacksFragment.this.t())) {
                    hasMore = false;
                    Log.d("response", t.getMessage());
                    Toast.makeText(StickerPacksFragment.this.t(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                } else {
                    if (stickerPacks.size() != 0)
                        Toast.makeText(t(), "No internet connection", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(t(), "No internet connection and data unavailable", Toast.LENGTH_SHORT).show();
                }
                // On failure the list visibility is not restored, so after a refresh it stays
                // hidden.
                shimmerContainer.c();
                shimmerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void W() {
        I = true;
    }

    @Override
    public void e0() {
        // The shimmer animation is stopped while the fragment is paused and started again on
        // resume.
        shimmerContainer.c();
        I = true;
    }

    @Override
    public void i0() {
        I = true;
        shimmerContainer.b();
    }
}
