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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Home;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.stickers.RemoteConfigHolder;

/** Job 14: the WhatsApp status saver, Home's second page. */
public class StatusDownloadTest extends AppTestCase {

    public File statuses;

    @Before
    public void statusFiles() throws Exception {
        RemoteConfigHolder.instance = null;
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", ".nomedia"}) {
            Files.write(new File(statuses, name).toPath(), ("status " + name).getBytes());
        }
    }

    public static StatusDownload statusPage(ActivityController<Home> controller) {
        Home home = controller.get();
        home.viewPager.setCurrentItem(1, false);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f1") instanceof StatusDownload
                && home.getSupportFragmentManager().findFragmentByTag("f1").isResumed());
        return (StatusDownload) home.getSupportFragmentManager().findFragmentByTag("f1");
    }

    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void statusSaverAsksPermissionListsStatusesPlaysVideoAndSaves() throws Exception {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        StatusDownload page = statusPage(controller);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Allow", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(controller.get()).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);

        grant();
        controller.pause().resume();
        waitUntil(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, page.noDataLayout.getVisibility());

        page.statusVideos.performClick();
        waitUntil(() -> page.recyclerView.getChildCount() == 1);
        View row = page.recyclerView.getChildAt(0);
        assertEquals("c.mp4", ((TextView) row.findViewById(R.id.profileUserName)).getText().toString());
        row.findViewById(R.id.mainImageView).performClick();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(video.isShowing());
        VideoView videoView = video.findViewById(R.id.videoSurface);
        assertTrue(videoView.isPlaying());
        video.findViewById(R.id.playPauseVideo).performClick();
        assertFalse(videoView.isPlaying());
        video.findViewById(R.id.closeVideoSurface).performClick();
        assertFalse(video.isShowing());

        row.findViewById(R.id.downloadID).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver/c.mp4");
        assertArrayEquals("status c.mp4".getBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saved_to) + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
