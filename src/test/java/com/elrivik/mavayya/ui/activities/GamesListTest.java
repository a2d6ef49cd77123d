/*
 * Tests GamesList in its two modes, chosen by games_source: 1 loads the grid from the backend's
 * games service, 0 shows favourites kept in Hawk storage as codes under "favourite_games" and as
 * Game objects under "local_games". Helpers start the activity and wait until every row is bound,
 * tap a row's favourite icon and wait for the list to settle, and read back the stored codes or
 * the icon's drawable. ApiClient.gamesService is set to null before each test and again by any
 * test that changes the api.games address.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Game;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.stickers.ApiClient;

/** Job 15: games list with favourites. */
public class GamesListTest extends AppTestCase {

    @Before
    public void freshGamesService() {
        // a fresh process builds the games service against this class's backend
        ApiClient.gamesService = null;
    }

    /**
     * Waits for the item count and for the last row to be bound, so row can be called for any
     * position up to rows - 1 without a null view holder.
     */
    public GamesList start(int source, int rows) {
        GamesList games = Robolectric.buildActivity(GamesList.class, new Intent().putExtra("games_source", source)).setup().get();
        waitUntil(() -> games.gamesRecycler.getAdapter() != null && games.gamesRecycler.getAdapter().getItemCount() == rows
                && games.gamesRecycler.findViewHolderForAdapterPosition(rows - 1) != null);
        return games;
    }

    public View row(GamesList games, int position) {
        return games.gamesRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * In favourites mode a tap removes the row, so the wait accepts a bound first row or an empty
     * list.
     */
    public void toggle(GamesList games, int position) {
        row(games, position).findViewById(R.id.makeFavUnFav).performClick();
        waitUntil(() -> games.gamesRecycler.findViewHolderForAdapterPosition(0) != null || games.gamesRecycler.getAdapter().getItemCount() == 0);
    }

    /**
     * Turns the stored Game objects into their codes, in stored order, so they compare directly
     * with favourite_games.
     */
    public List<String> localCodes() {
        List<String> codes = new ArrayList<>();
        for (Game game : Hawk.<List<Game>>get("local_games")) codes.add(game.code);
        return codes;
    }

    /**
     * getCreatedFromResId gives the drawable resource the icon was set from, so tests compare
     * R.drawable ids.
     */
    public int favIcon(GamesList games, int position) {
        return shadowOf(((android.widget.ImageView) row(games, position).findViewById(R.id.makeFavUnFav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridFromServerTogglesFavouriteAndOpensGame() {
        // Three games from the fixture; favouriting the first stores its code g1 and its Game, and
        // switches the icon to ic_favourite.
        GamesList games = start(1, 3);
        assertEquals("Sky Jumper", ((android.widget.TextView) row(games, 0).findViewById(R.id.stickerTitle)).getText().toString());
        assertEquals(R.drawable.ic_unfavourite, favIcon(games, 0));
        toggle(games, 0);
        assertEquals(List.of("g1"), Hawk.get("favourite_games"));
        assertEquals(List.of("g1"), localCodes());
        assertEquals(R.drawable.ic_favourite, favIcon(games, 0));

        // Tapping a row opens that game's address in an ACTION_VIEW intent.
        row(games, 1).performClick();
        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.games.example/g2", open.getDataString());

        // pull to refresh hides the grid and loads it again
        SwipeRefreshLayout swipe = games.swipeRefresh;
        // The refresh listener is read from SwipeRefreshLayout's mListener field and called as a
        // pull would call it; the grid hides at once and shows again once three games are loaded.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(View.GONE, games.gamesRecycler.getVisibility());
        waitUntil(() -> games.gamesRecycler.getVisibility() == View.VISIBLE && games.gamesRecycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void favouritesViewShowsStoredGamesAndRefreshesOnRemove() {
        // With nothing stored, favourites mode shows the no-data layout and its toast without
        // waiting for any reply.
        GamesList empty = Robolectric.buildActivity(GamesList.class, new Intent().putExtra("games_source", 0)).setup().get();
        assertEquals(View.VISIBLE, empty.noDataLayout.getVisibility());
        assertEquals("You don't have favourite games...!!", ShadowToast.getTextOfLatestToast());

        GamesList all = start(1, 3);
        // Favouriting all three stores g1, g2 and g3 in that order in both lists.
        toggle(all, 0);
        toggle(all, 1);
        toggle(all, 2);
        // removing the middle one keeps codes and games at the same indexes
        toggle(all, 1);
        assertEquals(List.of("g1", "g3"), Hawk.get("favourite_games"));
        assertEquals(List.of("g1", "g3"), localCodes());

        // Favourites mode shows the two stored games; unfavouriting here removes the row, so the
        // count goes 2, 1, 0 and the empty list shows the no-data layout.
        GamesList favourites = start(0, 2);
        assertEquals(favourites.getString(R.string.favGames), favourites.getSupportActionBar().getTitle());
        toggle(favourites, 0);
        assertEquals(1, favourites.gamesRecycler.getAdapter().getItemCount());
        assertEquals(List.of("g3"), localCodes());
        toggle(favourites, 0);
        assertEquals(0, favourites.gamesRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.noDataLayout.getVisibility());
        assertEquals(List.of(), Hawk.get("favourite_games"));
    }

    @Test
    public void serverErrorShowsItsMessage() {
        // a games address the server does not serve
        String games = System.getProperty("api.games");
        // /images/ serves no games, so the request gets a 404, the toast shows "Not Found" and no
        // adapter is ever set.
        System.setProperty("api.games", backend.url("/images/"));
        try {
            GamesList list = Robolectric.buildActivity(GamesList.class).setup().get();
            waitUntil(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, list.gamesRecycler.getAdapter());
        } finally {
            // Restores the address and clears the cached service, so later tests build it against
            // the real games address.
            System.setProperty("api.games", games);
            ApiClient.gamesService = null;
        }
    }

    @Test
    public void failedLoadsEndTheShimmer() {
        GamesList list = start(1, 3);
        // the connection drops: a refresh shows the earlier grid again, a first load the no-data layout
        backend.server.createContext("/games/games", HttpExchange::close);
        try {
            // A refresh whose connection drops keeps the earlier grid visible.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.swipeRefresh, "mListener").onRefresh();
            waitUntil(() -> "Something went wrong...!!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, list.gamesRecycler.getVisibility());
            ShadowToast.reset();
            // Built without games_source, this is a first load with nothing to fall back on.
            GamesList failed = Robolectric.buildActivity(GamesList.class).setup().get();
            waitUntil(() -> "Something went wrong...!!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, failed.shimmerContainer.getVisibility());
            assertEquals(View.VISIBLE, failed.noDataLayout.getVisibility());
            // a server error on a first load does the same
            backend.server.removeContext("/games/games");
            backend.server.createContext("/games/games", exchange -> backend.send(exchange, 503, "text/plain", "down".getBytes()));
            GamesList error = Robolectric.buildActivity(GamesList.class).setup().get();
            // A 503 reply shows its reason phrase as the toast.
            waitUntil(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, error.shimmerContainer.getVisibility());
            assertEquals(View.VISIBLE, error.noDataLayout.getVisibility());
        } finally {
            // Removes the test's handler, so later tests reach the backend's own games handler.
            backend.server.removeContext("/games/games");
        }
    }
}
