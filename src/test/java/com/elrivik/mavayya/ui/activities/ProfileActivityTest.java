/*
 * Covers the account screen reached from Dashboard's drawer: changing the photo from the gallery
 * or the camera, and logging out. choose clicks an item in the latest list dialog; these tests use
 * 0 for camera and 1 for gallery. pictureTaken returns the picture as an activity result, waits
 * for the stored userImage URL and the drawable, then checks the backend received exactly those
 * bytes. The logout test feeds ProfileActivity's result back to the Dashboard that launched it, so
 * both sides of that exchange are checked.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.feed.StickerPacksFragment;

/** Job 12: the account screen opened from Dashboard's drawer. */
public class ProfileActivityTest extends AppTestCase {

    public static void choose(int item) {
        // The cast to the AndroidX AlertDialog works only while the latest dialog is the
        // photo-source list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index serves as both position and id, and no row view is passed.
        dialog.getListView().performItemClick(null, item, item);
    }

    /** Hands the picture back for the request and waits for the upload's reply. */
    public static void pictureTaken(ProfileActivity profile, Intent request, Intent result, byte[] picture) {
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, result);
        // Both conditions are waited for because the upload and the image load finish
        // asynchronously.
        waitUntil(() -> !profile.prefs.getString("userImage").isEmpty() && profile.profileImage.getDrawable() != null);
        String image = profile.prefs.getString("userImage");
        // The upload is looked up by the URL's last path segment; for ".../u/abc.png" the key is
        // "abc.png".
        assertArrayEquals(picture, backend.uploads.get(image.substring(image.lastIndexOf('/') + 1)));
    }

    @Test
    public void drawerProfileUploadsGalleryPhotoAndLogoutResetsDashboard() throws Exception {
        Dashboard dashboard = DashboardTest.start(true);
        // Inbox is selected first so that, after logout, the test can see Dashboard switch back to
        // stickers and hide inbox.
        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.profile, 0);
        // Profile is started for a result, and this same intent is later handed back to
        // Dashboard's receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), opened.intent.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened.intent).setup().get();
        assertEquals("demo", profile.profileName.getText().toString());
        profile.findViewById(R.id.changePhoto).performClick();
        choose(1);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is written to the cache dir and passed back as a file URI.
        File picked = new File(profile.getCacheDir(), "picked.png");
        byte[] picture = backend.resource("profile2.png");
        Files.write(picked.toPath(), picture);
        pictureTaken(profile, pick, new Intent().setData(Uri.fromFile(picked)), picture);

        profile.findViewById(R.id.logoutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posted before finishing and the result are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        Intent result = shadowOf(profile).getResultIntent();
        assertEquals("logout", result.getStringExtra("result"));
        // The default is true, so this fails unless the key was explicitly set to false.
        assertFalse(profile.prefs.prefs.getBoolean("isUserLoggedIn", true));
        assertEquals("", profile.prefs.getString("userName"));

        // Dashboard should react to the "logout" result by loading StickerPacksFragment at index 0
        // and hiding the inbox tab.
        shadowOf(dashboard).receiveResult(opened.intent, Activity.RESULT_OK, result);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StickerPacksFragment);
        assertEquals(0, dashboard.currentFragment);
        assertEquals(R.id.stickers, dashboard.dashBoardNavMenu.getSelectedItemId());
        assertFalse(dashboard.dashBoardNavMenu.getMenu().findItem(R.id.inbox).isVisible());
    }

    @Test
    public void cameraPictureGoesIntoImageFileAndIsUploaded() throws Exception {
        // A camera app is registered for ACTION_IMAGE_CAPTURE so the capture choice has an
        // activity to start.
        installApp("com.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        DashboardTest.prefs().edit().putBoolean("isUserLoggedIn", true).putString("userName", "demo").commit();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.changePhoto).performClick();
        choose(0);
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names its output location through EXTRA_OUTPUT.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        byte[] picture = backend.resource("profile1.png");
        // The test plays the camera: it writes straight into imageFile and returns a null result
        // intent, since the picture travels through the file.
        Files.write(profile.imageFile.toPath(), picture);
        pictureTaken(profile, capture, null, picture);
    }
}
