/*
 * Tests the Dashboard's anonymous profile tab: sign-up, the login form's checks, what stays in
 * preferences, and sharing a question to an Instagram story. openTab builds a Dashboard, selects
 * the anonymous item and waits until the container's fragment is resumed. shown reads the
 * container again on each call, because after a successful sign-up or login a different
 * ProfileFragment instance takes the container. installInstagram registers a package whose
 * activity accepts the ADD_TO_STORY intent, and fileOf and clip read back the image files and
 * clipboard text that a share produces.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.TextView;


import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Dashboard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.stickers.AppPrefs;

/** Job 9: the anonymous profile tab. */
public class ProfileFragmentTest extends AppTestCase {

    /**
     * Set by openTab; shown, clip and the assertions on started activities all read this activity.
     */
    public Dashboard dashboard;

    /** Instagram takes a story: ADD_TO_STORY with a content image. */
    public static void installInstagram() throws Exception {
        // The extra filter below matches the story intent's content-scheme image data, DEFAULT
        // category and ADD_TO_STORY action, so the package manager can resolve the intent to this
        // activity.
        installApp("com.instagram.android", "com.instagram.share.ADD_TO_STORY", "content");
        IntentFilter filter = new IntentFilter("com.instagram.share.ADD_TO_STORY", "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.instagram.android", "com.instagram.android.Main"), filter);
    }

    public static File fileOf(Uri uri) {
        // Maps a provider URI to a file by its last segment under the app's external files
        // directory, so it finds only files stored directly in that directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), uri.getLastPathSegment());
    }

    public ProfileFragment shown() {
        // Does not cache the fragment, because sign-up and login replace the form with a new
        // ProfileFragment in the same container.
        return (ProfileFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public ProfileFragment openTab() {
        dashboard = Robolectric.buildActivity(Dashboard.class, new Intent()).setup().get();
        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.anonymous);
        // Waits for the fragment to be resumed as well as present, so tests never touch the form's
        // views before they are shown.
        waitUntil(() -> shown() != null && shown().isResumed());
        return shown();
    }

    public String clip() {
        // Reads the text of item 0 of the primary clip, so call it only after something has been
        // copied.
        return ((ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void createProfileThenShareQuestionToInstagramStory() throws Exception {
        installInstagram();
        ProfileFragment form = openTab();
        // A sign-up needs only a profile name; the backend gives this new user id 2, while the
        // demo login in the next test is id 1.
        form.profileNameEdit.setText("newbie");
        form.doneButton.performClick();
        waitUntil(() -> form.session.prefs.getBoolean("isUserLoggedIn", false));
        assertEquals("newbie", form.session.getString("userName"));
        assertEquals(2L, form.session.prefs.getLong("userId", 0));
        // Sign-up shows a dialog, which also holds the generated password, and closing it leads on
        // to the profile view.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // shown() != form confirms a new fragment instance replaced the form, and the adapter
        // check waits for the questions to arrive.
        waitUntil(() -> shown() != form && shown().recyclerView.getAdapter() != null);
        ProfileFragment profile = shown();
        // The backend returns three questions for the new user.
        assertEquals(3, profile.recyclerView.getAdapter().getItemCount());
        assertEquals("http://www.profiles.example/ask/newbie", profile.profileLink.getText().toString());
        profile.copyButton.performClick();
        assertEquals("http://www.profiles.example/ask/newbie", clip());
        waitUntil(() -> profile.recyclerView.findViewHolderForAdapterPosition(0) != null);
        profile.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.copy_button).performClick();
        // A question's own copy button copies the profile link plus "/" and the question id, here
        // ".../newbie/1".
        assertEquals("http://www.profiles.example/ask/newbie/1", clip());

        // Sharing copies the first question's link again and starts Instagram's ADD_TO_STORY, with
        // the background image as the data and a sticker image in interactive_asset_uri.
        profile.shareButton.performClick();
        Intent story = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        assertEquals("com.instagram.android", story.getPackage());
        assertEquals("http://www.profiles.example/ask/newbie/1", clip());
        Uri sticker = story.getParcelableExtra("interactive_asset_uri");
        assertEquals("com.elrivik.mavayya.fileprovider", sticker.getAuthority());
        assertTrue(fileOf(story.getData()).length() > 0);
        // inJustDecodeBounds fills in only outWidth and outHeight, without decoding any pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileOf(sticker).getPath(), size);
        DisplayMetrics display = dashboard.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, size.outWidth);
        // The sticker image must span the full display width and be 100 px shorter than the
        // display; a 1080x1920 display, for example, gives 1080x1820.
        assertEquals(display.heightPixels - 100, size.outHeight);
    }

    @Test
    public void emptyFieldsWrongPasswordAndLogin() {
        ProfileFragment form = openTab();
        // The toasts show the order of checks: a blank name when signing up, then with the login
        // switch on an empty user id, then an empty password, and only after that the server's
        // answer.
        form.profileNameEdit.setText(" ");
        form.doneButton.performClick();
        assertEquals("Please enter valid profile id", ShadowToast.getTextOfLatestToast());
        form.confirmSwitch.setChecked(true);
        form.doneButton.performClick();
        assertEquals("Please enter user id", ShadowToast.getTextOfLatestToast());
        form.profileNameEdit.setText("demo");
        form.doneButton.performClick();
        assertEquals("Please enter Password", ShadowToast.getTextOfLatestToast());
        form.passwordEdit.setText("wrong");
        form.doneButton.performClick();
        // The wrong password goes to the server, so the test waits for the progress dialog to
        // close before reading the toast and checking the user is still logged out.
        waitUntil(() -> !form.progressDialog.isShowing());
        assertEquals("Invalid user id or password", ShadowToast.getTextOfLatestToast());
        assertFalse(form.session.prefs.getBoolean("isUserLoggedIn", false));

        // With the right password the form is replaced by the profile view, the user is stored as
        // demo with id 1, and the inbox item appears in the navigation.
        form.passwordEdit.setText("demo1234");
        form.doneButton.performClick();
        waitUntil(() -> shown() != form && shown().shareView != null);
        assertEquals("demo", form.session.getString("userName"));
        assertEquals(1L, form.session.prefs.getLong("userId", 0));
        assertTrue(dashboard.dashBoardNavMenu.getMenu().findItem(R.id.inbox).isVisible());
    }

    @Test
    public void signUpAndLoginKeepNoPasswordInPrefs() {
        ProfileFragment form = openTab();
        form.profileNameEdit.setText("keeper");
        form.doneButton.performClick();
        waitUntil(() -> form.session.prefs.getBoolean("isUserLoggedIn", false));
        // The password is read from the sign-up dialog so the same user can log in with it after
        // the preferences are wiped.
        String password = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.password)).getText().toString();
        assertFalse(form.session.prefs.contains("password"));
        // Clearing every preference logs the user out, so the next openTab shows the form again.
        form.session.editor.clear().commit();
        ProfileFragment login = openTab();
        login.confirmSwitch.setChecked(true);
        login.profileNameEdit.setText("keeper");
        login.passwordEdit.setText(password);
        login.doneButton.performClick();
        waitUntil(() -> login.session.prefs.getBoolean("isUserLoggedIn", false));
        assertFalse(login.session.prefs.contains("password"));
    }

    @Test
    public void shareBeforeQuestionsLoadThenLeaveDoesNotCrash() throws Exception {
        installInstagram();
        // Seeds the preferences as a logged-in demo user, so the tab opens straight to the profile
        // view.
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putString("userName", "demo").putBoolean("isUserLoggedIn", true).commit();
        // Inside leaveBeforeReplies for "/portal/", a share tapped before the questions arrive
        // must start nothing, and pressing back must reach the stickers tab without a crash.
        leaveBeforeReplies("/portal/", 2, () -> {
            openTab().shareButton.performClick();
            assertNull(shadowOf(dashboard).getNextStartedActivity());
            dashboard.onBackPressed();
            waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StickerPacksFragment);
        });
    }
}
