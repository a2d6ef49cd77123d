/*
 * Shows games in a three-column grid, either favourites read from Hawk storage or a list fetched
 * with Retrofit, chosen by the "games_source" extra (0 for favourites, default 1 for the remote
 * list). A shimmer placeholder stays until data or an error arrives; then the grid, the no-data
 * layout or both are shown. Remote mode supports pull-to-refresh, which reloads through loadGames.
 * GameAdapter calls back into onGameSelected with a list that replaces the held one and rebuilds
 * the adapter.
 */
package com.elrivik.mavayya.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Game;
import com.elrivik.mavayya.models.GamesModel;

import app.api.StickerApi;
import app.sticker.ui.GameAdapter;
import app.stickers.AdManager;
import app.stickers.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GamesList extends AppCompatActivity implements GameAdapter.OnGameSelectedListener {
    public List<Game> games;
    public GameAdapter adapter;
    public RecyclerView gamesRecycler;
    public LinearLayout noDataLayout;
    public LinearLayoutManager layoutManager;
    public ShimmerFrameLayout shimmerContainer;
    /**
     * 0 reads favourites stored on the device; any other value loads from the network.
     */
    public int gamesSource;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_list);
        gamesSource = getIntent().getIntExtra("games_source", 1);
        //initialising Views
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        noDataLayout = findViewById(R.id.noDataLayout);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        getSupportActionBar().setTitle(getResources().getString(R.string.games));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        gamesRecycler = findViewById(R.id.gamesList);
        // GridLayoutManager extends LinearLayoutManager, so this field holds a three-column grid.
        layoutManager = new GridLayoutManager(GamesList.this, 3);
        gamesRecycler.setLayoutManager(layoutManager);

        // No refresh listener is set on this path, so pull-to-refresh reloads only the network
        // list.
        if (gamesSource == 0) {
            swipeRefresh.setRefreshing(false);
            games = new ArrayList<>();
            games.clear();
            // Hawk returns null when nothing is saved under "local_games". Null and empty both
            // show the no-data layout with the same toast.
            games = Hawk.get("local_games");
            if (games != null) {
                if (games.size() != 0) {
                    adapter = new GameAdapter(GamesList.this, games, 0);
                    gamesRecycler.setAdapter(adapter);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    gamesRecycler.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(GamesList.this, "You don't have favourite games...!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                Toast.makeText(GamesList.this, "You don't have favourite games...!!", Toast.LENGTH_SHORT).show();
            }
            getSupportActionBar().setTitle(getResources().getString(R.string.favGames));
        } else {
            swipeRefresh.setColorSchemeColors(Color.BLUE, Color.MAGENTA, Color.BLUE);
            // A pull hides the grid and reloads. loadGames sets the visibility again when the
            // response or failure arrives.
            swipeRefresh.setOnRefreshListener(() -> {
                Log.d("swipping", "onViewCreated: swiped");
                swipeRefresh.setVisibility(View.VISIBLE);
                gamesRecycler.setVisibility(View.GONE);
                loadGames();
            });
            loadGames();
            getSupportActionBar().setTitle(getResources().getString(R.string.games));
        }

        AdManager.loadBanner(GamesList.this);
    }

    //method to load games by calling the api
    public final void loadGames() {
        // games stays empty but non-null until a successful response replaces it.
        games = new ArrayList<>();
        games.clear();
        // The pull spinner is hidden as soon as the request starts, not when it ends.
        swipeRefresh.setRefreshing(false);
        StickerApi gamesService;
        // the games service is created once and shared
        synchronized (ApiClient.class) {
            if (ApiClient.gamesService == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("api.games", "https://pub.gamezop.com/v3/"));
                builder.addConverterFactory(GsonConverterFactory.create());
                builder.client(ApiClient.createHttpClient());
                ApiClient.gamesService = builder.build().create(StickerApi.class);
            }
            gamesService = ApiClient.gamesService;
        }
        Call<GamesModel> gameCall = gamesService.getGames("GAMEZOP_PROPERTY_ID");
        // Retrofit delivers these callbacks on the Android main thread, so they update views
        // directly.
        gameCall.enqueue(new Callback<GamesModel>() {
            @Override
            public void onResponse(Call<GamesModel> call, Response<GamesModel> response) {
                // Only a 200 response fills the grid, and its body's games list must be non-null.
                // An empty list shows the no-data layout. Other codes show the server message, with
                // the grid from an earlier load if there is one, else the no-data layout.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body().games.size() > 0) {
                        games = response.body().games;
                        adapter = new GameAdapter(GamesList.this, games, 1);
                        gamesRecycler.setAdapter(adapter);
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                        gamesRecycler.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(GamesList.this, "No games found at this moment...!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    gamesRecycler.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
                    Toast.makeText(GamesList.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Uses the same fallback as an error code: the grid stays if an earlier load set an
            // adapter, otherwise the no-data layout shows. Only the toast text differs.
            @Override
            public void onFailure(Call<GamesModel> call, Throwable t) {
                Log.d("response", String.valueOf(t.getMessage()));
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                gamesRecycler.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
                Toast.makeText(GamesList.this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The action bar Up arrow finishes the activity, and every item reports handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Copies the passed list into the held list before building a new adapter with the 0 flag the
     * favourites path uses. An empty list also shows the no-data layout and a toast.
     */
    @Override
    public void onGameSelected(int pos, Game game, List<Game> games) {
        this.games.clear();
        this.games.addAll(games);
        adapter = new GameAdapter(GamesList.this, this.games, 0);
        gamesRecycler.setAdapter(adapter);
        if (games.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            Toast.makeText(GamesList.this, "You don't have favourite games...!!", Toast.LENGTH_SHORT).show();
        }
    }
}
