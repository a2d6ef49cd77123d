/*
 * Tests StatusDownload, the second page of Home, against status files written into OLD_FOLDER and
 * NEW_FOLDER on external storage. status writes a file, and statusPage starts Home afresh and
 * waits until the page tagged f1 is resumed. grantedStatusPage grants storage first, and shown
 * returns the sorted names of the rows on screen. Tests switch between the image and video tabs,
 * play a video in a dialog, and save into Download/AIO_Status_Saver, checking the copy's bytes.
 */
package com.elrivik.mavayya.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.stickers.RemoteConfigHolder;

/** Job 14: the WhatsApp status saver, Home's second page. */
public class StatusDownloadTest extends AppTestCase {

    /**
     * Both folders are scanned, and the tab test expects files from each merged into one list.
     */
    public static final String OLD_FOLDER = "WhatsApp/Media/.Statuses";
    public static final String NEW_FOLDER = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    public static File status(String folder, String name, String text) throws Exception {
        // Paths are relative to external storage, and the parent folders are created so any nested
        // path can be written.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /** Starts Home as a fresh process and turns to its second page. */
    public static StatusDownload statusPage(ActivityController<Home> controller) {
        // Clearing the shared holder makes Home load its remote config again, as in a fresh
        // process.
        RemoteConfigHolder.instance = null;
        Home home = controller.setup().get();
        // Passing false skips the smooth scroll, so the page changes at once.
        home.viewPager.setCurrentItem(1, false);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f1") instanceof StatusDownload
                && home.getSupportFragmentManager().findFragmentByTag("f1").isResumed());
        return (StatusDownload) home.getSupportFragmentManager().findFragmentByTag("f1");
    }

    public static StatusDownload grantedStatusPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return statusPage(Robolectric.buildActivity(Home.class));
    }

    public static List<String> shown(StatusDownload page) {
        List<String> names = new ArrayList<>();
        // Only rows attached as children are read, so rows scrolled out of view would be missed.
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            names.add(((TextView) page.recyclerView.getChildAt(i).findViewById(R.id.profileUserName)).getText().toString());
        }
        // The names are sorted so comparisons ignore the order in which the folders were scanned.
        names.sort(null);
        return names;
    }

    @Test
    public void statusSaverAsksPermissionListsStatusesPlaysVideoAndSaves() throws Exception {
        status(OLD_FOLDER, "a.jpg", "image a");
        status(OLD_FOLDER, "c.mp4", "video c");
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class);
        StatusDownload page = statusPage(controller);
        // Without the permission, the page first shows its own dialog, and its Allow button leads
        // to the system request.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Allow", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(controller.get()).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);

        // granted in the system dialog: Home comes back and the page lists the images
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming makes the page reload now that the permission is held.
        controller.pause().resume();
        // The images tab is the default, so only a.jpg shows, and c.mp4 appears only under videos.
        waitUntil(() -> shown(page).equals(List.of("a.jpg")));

        page.statusVideos.performClick();
        waitUntil(() -> shown(page).equals(List.of("c.mp4")));
        View row = page.recyclerView.getChildAt(0);
        // Tapping the thumbnail opens a dialog whose VideoView is already playing.
        row.findViewById(R.id.mainImageView).performClick();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        VideoView videoView = video.findViewById(R.id.videoSurface);
        assertTrue(video.isShowing() && videoView.isPlaying());
        video.findViewById(R.id.playPauseVideo).performClick();
        assertFalse(videoView.isPlaying());
        video.findViewById(R.id.closeVideoSurface).performClick();
        assertFalse(video.isShowing());

        row.findViewById(R.id.downloadID).performClick();
        // The copy keeps the status's file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver/c.mp4");
        assertEquals("video c", new String(Files.readAllBytes(saved.toPath())));
        // The toast is the saved_to string followed by the copy's full path.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saved_to) + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsFilterImagesAndVideosOfBothFolders() throws Exception {
        status(OLD_FOLDER, "a.jpg", "a");
        // From the expected lists: .nomedia and e.txt show in neither tab, and d.gif counts as an
        // image.
        status(OLD_FOLDER, ".nomedia", "");
        status(NEW_FOLDER, "b.png", "b");
        status(NEW_FOLDER, "d.gif", "d");
        status(NEW_FOLDER, "e.txt", "e");
        File video = status(NEW_FOLDER, "c.mp4", "c");
        StatusDownload page = grantedStatusPage();
        waitUntil(() -> shown(page).equals(List.of("a.jpg", "b.png", "d.gif")));

        page.statusVideos.performClick();
        waitUntil(() -> shown(page).equals(List.of("c.mp4")));
        // The selected tab gets white text and a dark red tint, while the other gets black text
        // and a white tint.
        assertEquals(Color.WHITE, page.videosLabel.getCurrentTextColor());
        assertEquals(Color.BLACK, page.imagesLabel.getCurrentTextColor());
        assertEquals(page.getResources().getColor(android.R.color.holo_red_dark), page.statusVideos.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.WHITE, page.statusImages.getBackgroundTintList().getDefaultColor());

        // no videos left: the no-data layout instead of the list
        video.delete();
        // Going back to images and then to videos makes the page scan again, and this time it
        // finds no videos.
        page.statusImages.performClick();
        waitUntil(() -> shown(page).size() == 3);
        page.statusVideos.performClick();
        // An empty tab replaces the list with noDataLayout.
        waitUntil(() -> page.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }

    @Test
    public void saveCopiesTheStatusAndReplacesAnEarlierCopy() throws Exception {
        // The first text (21 bytes) is longer than the second ("second", 6 bytes), so a copy that
        // left old bytes at the end would fail the last check.
        File source = status(NEW_FOLDER, "b.png", "a longer first status");
        StatusDownload page = grantedStatusPage();
        waitUntil(() -> shown(page).equals(List.of("b.png")));
        View save = page.recyclerView.getChildAt(0).findViewById(R.id.downloadID);
        save.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver/b.png");
        assertEquals("a longer first status", new String(Files.readAllBytes(saved.toPath())));
        // Saving copies the file, so the source stays in place.
        assertTrue(source.exists());

        Files.write(source.toPath(), "second".getBytes());
        // Clicking the same button again must replace the earlier copy, not add a second file.
        save.performClick();
        assertEquals("second", new String(Files.readAllBytes(saved.toPath())));
    }
}
