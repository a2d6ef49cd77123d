/*
 * Drives the Dashboard's memes tab under Robolectric against the test backend from AppTestCase,
 * covering the listed memes, both share buttons and the layouts shown when loading fails.
 * openMemesTab builds a fresh Dashboard, selects the memes item in the bottom navigation and waits
 * until the container holds a MemesFragment. share builds on openMemesTab: it waits for the three
 * memes, taps a button on row 0, then checks the started send intent and the saved file it points
 * at. Tests that change the "api.memes" system property or the backend's JSON put the saved value
 * back in finally, so later tests see the normal three-meme reply.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.MemeAdapter;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

/** Job 8: memes tab. */
public class MemesFragmentTest extends AppTestCase {
    /**
     * Set by openMemesTab and read afterwards by share and the tests, so openMemesTab has to run
     * before anything touches it.
     */
    public Dashboard dashboard;

    public MemesFragment openMemesTab() {
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        BottomNavigationView navigation = dashboard.findViewById(R.id.dashBoardNavMenu);
        navigation.setSelectedItemId(R.id.memes);
        // Selecting a navigation item does not swap the fragment in at once, so the container is
        // polled until it holds a MemesFragment before the cast below.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MemesFragment);
        return (MemesFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lists the memes, taps a row's share button and returns the intent the app starts. */
    public Intent share(int buttonId, String folder) {
        // The shared meme is expected as a file under external storage, so write permission is
        // granted before the tab opens and anything is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemesFragment fragment = openMemesTab();
        // Three conditions must hold together: the progress bar is gone, the adapter holds the
        // backend's three memes, and row 0 is laid out; without the last one,
        // findViewHolderForAdapterPosition below could return null.
        waitUntil(() -> fragment.progressBar.getVisibility() == View.GONE && fragment.memesList.getAdapter().getItemCount() == 3
                && fragment.memesList.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = fragment.memesList.findViewHolderForAdapterPosition(0);
        // The row has a progress bar of its own, and the share button is tapped only after it
        // hides, so the share acts on a row that has finished loading.
        waitUntil(() -> ((MemeAdapter.MemeViewHolder) row).progressBar.getVisibility() == View.GONE);
        assertEquals("Weekend plans", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.findViewById(buttonId).performClick();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda may
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        // The assignment inside the condition polls and keeps the first non-null intent in one
        // step; getNextStartedActivity hands each started intent out once, so it is not called
        // again for this one.
        waitUntil(() -> (started[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        // In these tests the WhatsApp button starts an ACTION_CHOOSER that carries the send intent
        // in EXTRA_INTENT, while the Instagram button starts the send intent itself; both forms
        // are reduced to the send intent here.
        Intent send = started[0].getAction().equals(Intent.ACTION_CHOOSER) ? started[0].getParcelableExtra(Intent.EXTRA_INTENT) : started[0];
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Rebuilds the expected file location as the folder under the external storage root plus
        // the stream URI's last path segment; for example, folder "memes" and a URI ending in
        // "a.jpg" give <external>/memes/a.jpg.
        File saved = new File(Environment.getExternalStorageDirectory(), folder + "/" + ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(saved.length() > 0);
        assertEquals(folder, saved.getParentFile().getName());
        // Returns the outer intent rather than the unwrapped one, so a caller can still check the
        // chooser.
        return started[0];
    }

    @Test
    public void memesTabListsMemesAndSharesOneToWhatsApp() {
        // The WhatsApp button must save into the "memes" folder and start a chooser.
        Intent chooser = share(R.id.relative_layout_add_to_whatsapp, "memes");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send intent is aimed at the WhatsApp package, and its text ends with the
        // memes deep-link string.
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(dashboard.getString(R.string.deepLinkMemes)));
    }

    @Test
    public void instagramSendsStraightToInstagram() {
        // The Instagram button saves into "11zon", and because no chooser wraps it, the intent
        // share returns is the send intent itself.
        Intent send = share(R.id.relative_layout_insta_pack, "11zon");
        assertEquals("com.instagram.android", send.getPackage());
    }

    @Test
    public void sharedMemeOpensThroughTheAppsFileProvider() throws Exception {
        // Each share call opens a new Dashboard through openMemesTab, so by the loop the dashboard
        // field refers to the second one, whose content resolver opens both URIs.
        Intent whatsApp = share(R.id.relative_layout_add_to_whatsapp, "memes").getParcelableExtra(Intent.EXTRA_INTENT);
        Intent instagram = share(R.id.relative_layout_insta_pack, "11zon");
        for (Intent send : new Intent[]{whatsApp, instagram}) {
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Both streams must be served under the app's own FileProvider authority, and reading
            // one byte shows the URI resolves to a non-empty file.
            assertEquals("com.elrivik.mavayya.fileprovider", stream.getAuthority());
            try (InputStream in = dashboard.getContentResolver().openInputStream(stream)) {
                assertTrue(in.read() != -1);
            }
        }
    }

    @Test
    public void instagramNotInstalledShowsAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes the shadow application throw ActivityNotFoundException when
        // no activity matches; with no Instagram app installed, the tap must end in the toast
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MemesFragment fragment = openMemesTab();
        // Only waits for row 0 to exist, because the result checked is the toast, not the list
        // contents.
        waitUntil(() -> fragment.memesList.findViewHolderForAdapterPosition(0) != null);
        fragment.memesList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout_insta_pack).performClick();
        waitUntil(() -> "Instagram Application not installed on this device".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedStatusShowsNoDataLayout() {
        // The current URL is kept so finally can restore it; pointing the app at a reply with
        // status "failed" must show the no-data layout with both the list and the progress bar
        // hidden.
        String memesUrl = System.getProperty("api.memes");
        // user_messages without a name answers "failed"
        System.setProperty("api.memes", backend.url("/portal/user_messages"));
        try {
            MemesFragment fragment = openMemesTab();
            waitUntil(() -> fragment.noDataLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, fragment.memesList.getVisibility());
            assertEquals(View.GONE, fragment.progressBar.getVisibility());
        } finally {
            System.setProperty("api.memes", memesUrl);
        }
    }

    @Test
    public void memeMissingAKeyKeepsTheItemsBeforeIt() {
        JsonObject monday = backend.content.getAsJsonArray("memes").get(0).getAsJsonObject(); // listed second
        // Removing tmDesc from the backend's first meme leaves the app with only the meme it
        // parsed before the broken one, and the no-data layout is still shown alongside it.
        JsonElement description = monday.remove("tmDesc");
        try {
            MemesFragment fragment = openMemesTab();
            // Waits on the fragment's own list rather than the adapter, since the kept item is
            // read back from memes below.
            waitUntil(() -> fragment.memes.size() == 1);
            assertEquals("Weekend plans", fragment.memes.get(0).getTmTitle());
            assertEquals(View.GONE, fragment.progressBar.getVisibility());
            assertEquals(View.VISIBLE, fragment.noDataLayout.getVisibility());
        } finally {
            // Puts the removed description back into the shared backend JSON so later tests get
            // all three memes again.
            monday.add("tmDesc", description);
        }
    }

    @Test
    public void failedRequestShowsNoDataLayout() {
        // A refused connection is the failure case here: the no-data layout must appear and the
        // progress bar hide, and the URL is restored in finally.
        String memesUrl = System.getProperty("api.memes");
        System.setProperty("api.memes", "http://127.0.0.1:1/getTopMemes"); // nothing listens there
        try {
            MemesFragment fragment = openMemesTab();
            waitUntil(() -> fragment.noDataLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, fragment.progressBar.getVisibility());
        } finally {
            System.setProperty("api.memes", memesUrl);
        }
    }

    @Test
    public void scrollingWhileARefreshLoadsKeepsTheListWhole() {
        MemesFragment fragment = openMemesTab();
        waitUntil(() -> fragment.memesList.getAdapter().getItemCount() == 3 && fragment.memesList.getChildCount() > 0);
        // Calls the refresh listener directly and scrolls at once while the reload is still in
        // flight; once it settles, the adapter and memes must both hold exactly three items, with
        // no duplicates or gaps.
        StickerPacksFragmentTest.refresh(fragment.swipeRefresh);
        fragment.memesList.scrollBy(0, 10000);
        waitUntil(() -> fragment.memesList.getAdapter().getItemCount() == 3 && fragment.memes.size() == 3);
    }
}
