/*
 * Drives the profile-picture screen end to end under Robolectric. lookUp builds the activity,
 * types a username and clicks the preview button. Each test then waits for the result: the filled
 * card, a field error, a dialog or a toast. The download tests grant the storage permission only
 * after the lookup, then inspect what lands in the stickers_mavayya folder on external storage.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 16: Instagram profile picture. */
public class InstagramDPDownloaderTest extends AppTestCase {

    public InstagramDPDownloader lookUp(String username) {
        // Each call builds a new, fully set-up activity, so the two lookups in the field-error
        // test never share a text field or a dialog.
        InstagramDPDownloader downloader = Robolectric.buildActivity(InstagramDPDownloader.class).setup().get();
        downloader.instaUsername.setText(username);
        click(downloader.findViewById(R.id.getPreview));
        return downloader;
    }

    /** ButterKnife re-enables clicks through a main-looper message; it must run before the test ends. */
    public static void click(View view) {
        view.performClick();
        // Idling also runs any other work the click posted to the main looper before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lookupFillsCardAndDownloadSavesJpeg() throws Exception {
        InstagramDPDownloader downloader = lookUp("mavayya");
        // The test also waits for the picture drawable, so the image has loaded before the
        // download button is clicked.
        waitUntil(() -> downloader.profileCard.getVisibility() == View.VISIBLE && downloader.profile_image.getDrawable() != null);
        assertEquals("Mavayya Stickers", downloader.fullname.getText().toString());
        assertEquals("Sticker packs every week", downloader.bio.getText().toString());
        assertEquals("15230", downloader.followers.getText().toString());
        assertEquals("120", downloader.following.getText().toString());

        // The permission is granted only now, so the lookup itself runs without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(downloader.findViewById(R.id.downloadDP));
        // The toast text is matched character for character, including its spelling.
        waitUntil(() -> "Instagram Profile Picute saved successfully...!!".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "stickers_mavayya").listFiles();
        // Exactly one file must be in the folder, so a second save or a stray file fails the test.
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so this checks that the saved
        // bytes are a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void emptyOrLinkUsernameShowsFieldError() {
        // An empty name and a full profile link are both rejected before any lookup, and each gets
        // its own error string; afterwards no alert dialog at all has been shown, not even the
        // progress one.
        InstagramDPDownloader empty = lookUp("");
        assertEquals(empty.getString(R.string.validInstaUserName), empty.instaUsername.getError().toString());
        InstagramDPDownloader link = lookUp("https://instagram.com/mavayya");
        assertEquals(link.getString(R.string.entterOnlyInstaUserName), link.instaUsername.getError().toString());
        assertEquals(View.GONE, link.profileCard.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unknownUsernameShowsNotFoundDialog() {
        InstagramDPDownloader downloader = lookUp("nobody.here");
        // The progress dialog is the first alert shown, so waiting until the latest alert is a
        // different one waits for the not-found dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != downloader.progressDialog);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(downloader.getString(R.string.alert), dialog.getTitle().toString());
        assertEquals("No Instagram user found with the name nobody.here", dialog.getMessage().toString());
        assertEquals(View.GONE, downloader.profileCard.getVisibility());
    }

    @Test
    public void failedSaveIsNotReportedAsSaved() throws Exception {
        InstagramDPDownloader downloader = lookUp("mavayya");
        waitUntil(() -> downloader.profileCard.getVisibility() == View.VISIBLE);
        // A file where the picture folder goes: the picture can't be written.
        new File(Environment.getExternalStorageDirectory(), "stickers_mavayya").createNewFile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(downloader.findViewById(R.id.downloadDP));
        // The wait accepts any toast and the text is checked afterwards, so a success toast fails
        // the assertion instead of hanging the wait.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookupShowsPostsCount() {
        InstagramDPDownloader downloader = lookUp("sticker.fan");
        waitUntil(() -> downloader.profileCard.getVisibility() == View.VISIBLE);
        // The posts count is shown as plain digits, here 7 for this user.
        assertEquals("7", downloader.posts.getText().toString());
    }
}
