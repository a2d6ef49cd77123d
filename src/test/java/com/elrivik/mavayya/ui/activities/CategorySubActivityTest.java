/*
 * Checks the categories tab of Dashboard and Category_Sub_Activity against the shared backend:
 * tapping a category opens its packs, packs arrive in pages of ten until an empty page, and errors
 * or late replies end as toasts or are dropped. Several tests put their own HTTP handlers on the
 * backend's server, directly with createContext or through StickerPacksFragmentTest.recordPages,
 * and stopRecording takes those handlers off again after each test. Request offsets and the forced
 * error code live in static fields of StickerPacksFragmentTest, which these tests read and set.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.feed.StickerPacksFragmentTest;
import backend.BackendServer;

/** Job 3: the categories tab, and a category's packs in Category_Sub_Activity. */
public class CategorySubActivityTest extends AppTestCase {

    /**
     * HttpServer sends a request to the context with the longest matching path, so a handler
     * registered on one of these exact paths receives their requests.
     */
    public static final String CATEGORY_PACKS = "/stickers/getCategoryBasedStickersV1";
    public static final String CATEGORIES = "/stickers/getCategories";

    /**
     * Runs after each test; removeContext throws IllegalArgumentException when the test put no
     * handler on a path, and that case is expected and ignored.
     */
    @After
    public void stopRecording() {
        for (String path : new String[] {CATEGORY_PACKS, CATEGORIES}) {
            try {
                backend.server.removeContext(path);
            } catch (IllegalArgumentException notRecorded) {
            }
        }
    }

    /** Opens the categories tab and taps the category row at the position, as a user does. */
    public static Intent tapCategory(int position) {
        // defaultFragmentToLoad 1 opens the Dashboard on the categories tab, as the tab check
        // below relies on.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("defaultFragmentToLoad", 1)).setup().get();
        RecyclerView categories = dashboard.findViewById(R.id.categoriesList);
        // Waits for all four fixture categories and for the row at position to be laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound, so for
        // position 0 at least one child must exist.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4 && categories.getChildCount() > position);
        categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.categoryRL).performClick();
        // Robolectric only records the started Intent, so the caller builds Category_Sub_Activity
        // from it.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void categoryRowOpensItsPacks() {
        Intent open = tapCategory(0);
        assertEquals(Category_Sub_Activity.class.getName(), open.getComponent().getClassName());
        // The activity is built from the exact Intent the tap produced, so its title and first
        // page come from the tapped category.
        Category_Sub_Activity activity = Robolectric.buildActivity(Category_Sub_Activity.class, open).setup().get();
        assertEquals("Love", activity.getTitle().toString());
        // Waits until the first page of ten packs is shown.
        RecyclerView list = StickerPacksFragmentTest.shownList(activity, 10);
        assertEquals("Hearts", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stickerTitle)).getText().toString());
    }

    @Test
    public void categoryPagesByTenUntilAnEmptyPage() {
        // The recording handler notes each request's offset; with a first page of 10, a second of
        // 2 and an empty third, offsets become 0, 10 and 20.
        StickerPacksFragmentTest.recordPages(CATEGORY_PACKS);
        Category_Sub_Activity activity = Robolectric.buildActivity(Category_Sub_Activity.class, tapCategory(0)).setup().get();
        RecyclerView list = StickerPacksFragmentTest.shownList(activity, 10);
        StickerPacksFragmentTest.scrollToEnd(list);
        StickerPacksFragmentTest.shownList(activity, 12);
        StickerPacksFragmentTest.scrollToEnd(list);
        // Once the footer is hidden after the third request, the empty reply has been handled and
        // paging has stopped.
        waitUntil(() -> StickerPacksFragmentTest.offsets.size() == 3 && activity.loadingProgress.getVisibility() == View.GONE);
        assertFalse(activity.hasMore);
        // Scrolling to the end once paging has stopped must ask for nothing more, so offsets keeps
        // exactly three entries.
        StickerPacksFragmentTest.scrollToEnd(list);
        assertEquals(List.of(0, 10, 20), StickerPacksFragmentTest.offsets);
        // Position 11 is the twelfth and last pack, the second of the two on the second page.
        assertEquals("Good Night", ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.stickerTitle)).getText().toString());
    }

    @Test
    public void unknownCategoryAndHttpErrorShowTheirToasts() {
        // cat_id 99 matches no category in the fixture; the server's "No such category" message
        // becomes the toast and paging stops.
        Intent unknown = new Intent().putExtra("cat_id", "99").putExtra("cat_name", "Gone");
        Category_Sub_Activity activity = Robolectric.buildActivity(Category_Sub_Activity.class, unknown).setup().get();
        waitUntil(() -> "No such category".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.hasMore);

        // Same Intent again, but now the recording handler answers with status 404, and the toast
        // shows the status's reason phrase.
        StickerPacksFragmentTest.recordPages(CATEGORY_PACKS);
        StickerPacksFragmentTest.errorCode = 404;
        Robolectric.buildActivity(Category_Sub_Activity.class, unknown).setup();
        waitUntil(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedRefreshShowsTheCategoriesAgain() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("defaultFragmentToLoad", 1)).setup().get();
        RecyclerView categories = dashboard.findViewById(R.id.categoriesList);
        // The first load uses the backend's own handler, so all four categories are shown before
        // the handler is replaced.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
        // A one-element array lets the handler lambda see a change made later, since a lambda can
        // only capture effectively final locals.
        boolean[] drop = {false};
        // While drop is false the handler answers 200 with a "failed" status and a message; once
        // true it closes the exchange without replying, which the client sees as a network
        // failure.
        backend.server.createContext(CATEGORIES, exchange -> {
            if (drop[0]) exchange.close();
            else backend.send(exchange, 200, "application/json", BackendServer.wrap("failed", "Categories are paused", new JsonArray()).toString().getBytes());
        });
        StickerPacksFragmentTest.refresh((SwipeRefreshLayout) dashboard.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "Categories are paused".equals(ShadowToast.getTextOfLatestToast()));
        // A reply with a failed status leaves the category list visible.
        assertEquals(View.VISIBLE, categories.getVisibility());

        drop[0] = true;
        StickerPacksFragmentTest.refresh((SwipeRefreshLayout) dashboard.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, categories.getVisibility());
        // A dropped connection keeps the four categories loaded earlier.
        assertEquals(4, categories.getAdapter().getItemCount());
    }

    /** The stickers and the categories tab get their replies after the user has left the Dashboard. */
    @Test
    public void repliesAfterLeavingTheDashboardAreDropped() throws Exception {
        // "/stickers/" is a prefix context, so the packs request of the first Dashboard and the
        // categories request of the second are both held; their replies are released and their
        // callbacks run after both screens are destroyed, and the test passes if nothing throws.
        leaveBeforeReplies("/stickers/", 2, () -> {
            Robolectric.buildActivity(Dashboard.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("defaultFragmentToLoad", 1)).setup().pause().stop().destroy();
        });
    }

    @Test
    public void scrollingOnAtTheEndAsksForTheNextPageOnce() {
        StickerPacksFragmentTest.recordPages(CATEGORY_PACKS);
        Category_Sub_Activity activity = Robolectric.buildActivity(Category_Sub_Activity.class, tapCategory(0)).setup().get();
        RecyclerView list = StickerPacksFragmentTest.shownList(activity, 10);
        // down to the end, a little up and down again before the next page is asked for
        list.scrollBy(0, 100000);
        list.scrollBy(0, -50);
        StickerPacksFragmentTest.scrollToEnd(list);
        StickerPacksFragmentTest.shownList(activity, 12);
        waitUntil(() -> activity.loadingProgress.getVisibility() == View.GONE);
        // Exactly two requests: the first page and a single request for the second.
        assertEquals(List.of(0, 10), StickerPacksFragmentTest.offsets);
    }

    @Test
    public void failedLoadsHideFooterAndShowTheList() {
        Category_Sub_Activity activity = Robolectric.buildActivity(Category_Sub_Activity.class, tapCategory(0)).setup().get();
        RecyclerView list = StickerPacksFragmentTest.shownList(activity, 10);
        // From here on every packs request is closed without a reply, after the first page has
        // already loaded.
        backend.server.createContext(CATEGORY_PACKS, HttpExchange::close);
        StickerPacksFragmentTest.scrollToEnd(list);
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        // The footer spinner is hidden again after the failed page.
        assertEquals(View.GONE, activity.loadingProgress.getVisibility());
        // Clears the earlier toast, so the wait below can only pass on the toast from the failed
        // refresh.
        ShadowToast.reset();
        StickerPacksFragmentTest.refresh(activity.swipeRefreshLayout);
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        // A failed pull-to-refresh leaves the list visible.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
