/*
 * Tests the Dashboard's stickers tab: the first page and slider, paging by offset, the failure
 * toasts, and returning to the tab. recordPages puts a handler on the backend server for a path
 * that logs each request's offset into the static offsets list and then, depending on errorCode,
 * drops the connection, sends a failure, or passes the request to the backend. stopRecording
 * removes the packs handler after every test. shownList, scrollToEnd and refresh are static
 * helpers that other test classes also call. Because offsets and errorCode are static and shared,
 * recordPages resets both before each use.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Job 2: the Dashboard's stickers tab (slider and new packs, paged). */
public class StickerPacksFragmentTest extends AppTestCase {

    /**
     * The request path of the paged pack list, used by recordPages and removed again by
     * stopRecording.
     */
    public static final String PACKS = "/stickers/getStickersV1";

    /** Offsets the app asked for. */
    public static List<Integer> offsets = new ArrayList<>();
    /** 0: the server's own reply; 200: a "failed" status; -1: the connection drops; else that HTTP error. */
    public static int errorCode;

    /** Records each page request of the app, then lets the backend replacement answer (or fails it). */
    public static void recordPages(String path) {
        offsets.clear();
        errorCode = 0;
        backend.server.createContext(path, exchange -> {
            // The body can be read only once, so it is kept in memory to log the offset and then
            // replayed to the backend below.
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Each page request is expected to be a JSON object with an integer "offset".
            offsets.add(JsonParser.parseString(new String(body)).getAsJsonObject().get("offset").getAsInt());
            if (errorCode == -1) {
                // Closing without any response looks to the app like a dropped connection.
                exchange.close();
            } else if (errorCode == 200) {
                // HTTP 200 but with status "failed" and the message "Packs are paused", which the
                // failure test expects to appear as the toast.
                backend.send(exchange, 200, "application/json", BackendServer.wrap("failed", "Packs are paused", new JsonArray()).toString().getBytes());
            } else if (errorCode != 0) {
                // Any other code is sent as that HTTP status with the body "down"; the 500 test
                // expects the toast "Internal Server Error", not the body text.
                backend.send(exchange, errorCode, "text/plain", "down".getBytes());
            } else {
                // Replaces the consumed request stream with a fresh one over the same bytes, so
                // the backend's handler can read the body again.
                exchange.setStreams(new ByteArrayInputStream(body), null);
                backend.handle(exchange);
            }
        });
    }

    @After
    public void stopRecording() {
        // removeContext throws IllegalArgumentException when no handler is registered for PACKS,
        // which is the case in tests that never call recordPages, so that exception is ignored.
        try {
            backend.server.removeContext(PACKS);
        } catch (IllegalArgumentException notRecorded) {
        }
    }

    public static RecyclerView shownList(android.app.Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.stickersList);
        // Returns only once the adapter exists, holds exactly rows items and the list is visible,
        // so callers can fetch view holders at once.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /** Scrolls to the list's end, as a finger would; the fragment asks for the next page 200 ms later. */
    public static void scrollToEnd(RecyclerView list) {
        // One large scroll is enough to reach the end of any page these tests load.
        list.scrollBy(0, 100000);
        // Advances the main looper by 300 ms, past the fragment's 200 ms delay, so the posted page
        // request has run before this returns.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    public StickerPacksFragment stickersTab(Dashboard dashboard) {
        // Searches all of the manager's fragments rather than the container; get() throws if no
        // StickerPacksFragment has been added.
        return (StickerPacksFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof StickerPacksFragment).findFirst().get();
    }

    /** Pull to refresh, as the SwipeRefreshLayout reports it. */
    public static void refresh(SwipeRefreshLayout layout) {
        try {
            // Reads the private listener field and calls onRefresh on it, the same callback a pull
            // gesture triggers; a reflection failure becomes an AssertionError so the test fails
            // instead of passing silently.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stickersTabShowsSliderAndFirstPageOfPacks() {
        // defaultFragmentToLoad 0 opens the stickers tab directly.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("defaultFragmentToLoad", 0)).setup().get();
        RecyclerView list = shownList(dashboard, 10);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Hearts", ((TextView) row.itemView.findViewById(R.id.stickerTitle)).getText().toString());
        // The second line of a row joins the publisher and the sticker count with " . ".
        assertEquals("Mavayya Studio . 3 Stickers", ((TextView) row.itemView.findViewById(R.id.stickerIdentifierCount)).getText().toString());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.animatedStickerIndicator).getVisibility());

        StickerPacksFragment tab = stickersTab(dashboard);
        waitUntil(() -> tab.sliderCard.getVisibility() == View.VISIBLE);
        // The slider's first child is taken as its pager; clicking that pager's first page must
        // open the item's link in ACTION_VIEW.
        ViewGroup pager = (ViewGroup) tab.sliderView.getChildAt(0);
        assertEquals(3, tab.sliderItems.size());
        pager.getChildAt(0).performClick();
        Intent link = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://studio.example/love", link.getDataString());
    }

    @Test
    public void scrollingPagesByTenUntilAnEmptyPageAndRefreshStartsAgain() {
        // Traces the paging: offset 0 fills 10 rows, offset 10 adds 5 for 15 rows, and offset 20
        // comes back empty, which sets hasMore to false.
        recordPages(PACKS);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView list = shownList(dashboard, 10);
        scrollToEnd(list);
        shownList(dashboard, 15);
        StickerPacksFragment tab = stickersTab(dashboard);
        scrollToEnd(list);
        waitUntil(() -> offsets.size() == 3 && tab.progressBar.getVisibility() == View.GONE);
        assertFalse(tab.hasMore);
        // Row 14, the last pack, is an animated pack, so its indicator is visible where row 0's is
        // invisible.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.animatedStickerIndicator).getVisibility());
        // With hasMore false, another scroll to the end must send no request, so the offsets stay
        // 0, 10, 20 and the list stays at 15.
        scrollToEnd(list);
        assertEquals(List.of(0, 10, 20), offsets);
        assertEquals(15, list.getAdapter().getItemCount());

        // A refresh starts again from offset 0, restores hasMore and shrinks the list back to ten
        // rows.
        refresh(tab.swipeRefresh);
        shownList(dashboard, 10);
        assertEquals(List.of(0, 10, 20, 0), offsets);
        assertTrue(tab.hasMore);
    }

    @Test
    public void failedStatusAndHttpErrorStopPagingWithToast() {
        recordPages(PACKS);
        // The first page comes back with status "failed", which must show the server's message,
        // stop paging and leave the pack list empty.
        errorCode = 200;
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        StickerPacksFragment tab = stickersTab(dashboard);
        waitUntil(() -> "Packs are paused".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tab.hasMore);
        assertEquals(0, tab.stickerPacks.size());

        // The refresh now gets HTTP 500, which must also stop paging and show the status text as
        // the toast.
        errorCode = 500;
        refresh(tab.swipeRefresh);
        waitUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tab.hasMore);
    }

    @Test
    public void scrollEventsWithinTheDelayAskForOnePage() {
        recordPages(PACKS);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView list = shownList(dashboard, 10);
        // Three scroll events within the 200 ms delay must lead to a single request at offset 10,
        // not three.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        shownList(dashboard, 15);
        waitUntil(() -> stickersTab(dashboard).progressBar.getVisibility() == View.GONE);
        assertEquals(List.of(0, 10), offsets);
    }

    @Test
    public void droppedPageAndRefreshHideTheProgressAndShowTheList() {
        recordPages(PACKS);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView list = shownList(dashboard, 10);
        StickerPacksFragment tab = stickersTab(dashboard);
        // The next page request has its connection dropped, which must show the generic toast and
        // hide the progress bar.
        errorCode = -1;
        scrollToEnd(list);
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, tab.progressBar.getVisibility());

        // Resetting the toasts makes the next wait match only a toast from the refresh, not the
        // earlier one.
        ShadowToast.reset();
        refresh(tab.swipeRefresh);
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed refresh the list stays visible instead of being hidden.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void backToTheStickersTabListsEachPackOnce() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shownList(dashboard, 10);
        StickerPacksFragment tab = stickersTab(dashboard);
        ((BottomNavigationView) dashboard.findViewById(R.id.dashBoardNavMenu)).setSelectedItemId(R.id.memes);
        // Leaves the stickers tab for memes so that the back press returns to the same fragment
        // instance.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MemesFragment);
        dashboard.onBackPressed();
        // Waits for the same tab instance to be back in the container with its shimmer gone, which
        // marks its reload as finished.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) == tab && tab.shimmerContainer.getVisibility() == View.GONE);
        // The reload must leave exactly the first ten packs, not the first page appended a second
        // time.
        assertEquals(10, tab.stickersList.getAdapter().getItemCount());
    }
}
