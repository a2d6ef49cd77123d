/*
 * Tests Home: its two sticker tabs, the update prompt driven by the remote config values
 * latest_version, force_version, lock_dialogue and update_description, the premium dialog and the
 * options menu. start writes those four values into the backend's "remoteconfig" object before
 * building Home, then waits until Home's config manager reports the new description. The cases
 * show the app's own version as 29: latest 29 shows no prompt, latest 30 or 31 with force 29 shows
 * a prompt that can be closed, and force 30 locks it unless lock_dialogue is "true".
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.stickers.RemoteConfigHolder;
import app.sticker.ui.HomePagerAdapter;

/** Job 13: Home (two pages, update prompt from remote config, premium dialog, menu). */
public class HomeTest extends AppTestCase {

    @Before
    public void freshProcess() {
        // a new process starts without the holder (statics outlive a Robolectric test)
        RemoteConfigHolder.instance = null;
    }

    /** Serves these remote config values from the backend, starts Home and waits for its update check. */
    public static Home start(String latest, String force, String lock, String description) {
        // The object is changed in place; each start sets all four values, so one test's values
        // don't carry into its next start.
        JsonObject config = backend.content.getAsJsonObject("remoteconfig");
        config.addProperty("latest_version", latest);
        config.addProperty("force_version", force);
        config.addProperty("lock_dialogue", lock);
        config.addProperty("update_description", description);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The description is the value compared, so start returns only once the fetched config
        // carries this call's description.
        waitUntil(() -> home.configManager.remoteConfig.getString("update_description").equals(description));
        return home;
    }

    @Test
    public void homeShowsPagesUpdatePromptPremiumDialogAndMenu() {
        // Registers an activity that answers ACTION_VIEW for market: URIs, for the update button
        // and the rate item.
        installApp("com.android.vending", Intent.ACTION_VIEW, "market");
        Home home = start("30", "29", "false", "Version 30 is out");
        assertEquals(2, home.tabLayout.getTabCount());
        assertEquals("NEW STICKERS", home.tabLayout.getTabAt(0).getText());
        assertEquals("MY STICKERS", home.tabLayout.getTabAt(1).getText());
        RecyclerView list = home.findViewById(R.id.stickersList);
        // The new stickers page shows ten packs.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Latest 30 against 29 with force 29 gives an optional prompt.
        Home.UpdateDialog first = home.updateDialog;
        assertTrue(first.isShowing());
        assertEquals("Update Available", first.titleView.getText().toString());
        assertEquals("Version 30 is out", first.descriptionView.getText().toString());
        first.updateButton.performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // Kept to show that closing the prompt replaces the pager adapter.
        HomePagerAdapter pages = home.viewPagerAdapter;
        first.closeButton.performClick();
        assertFalse(first.isShowing());
        // closing rebuilds the tabs and checks again: the remote values still call for the prompt
        assertNotSame(pages, home.viewPagerAdapter);
        assertEquals(2, home.tabLayout.getTabCount());
        // The check after closing creates a new dialog instance, which must be showing.
        waitUntil(() -> home.updateDialog != first && home.updateDialog.isShowing());

        shadowOf(home).clickMenuItem(R.id.premium);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        // The back key dismisses the premium dialog.
        premium.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(premium.isShowing());

        shadowOf(home).clickMenuItem(R.id.share);
        // The share item starts a chooser; the wrapped ACTION_SEND intent carries text ending in
        // the package name.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.privacyPolicy);
        assertEquals(home.getString(R.string.privacy_policy_url), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void noUpdatePromptOnceHomeIsFinished() {
        Home home = start("30", "29", "false", "Version 30 is out");
        Home.UpdateDialog first = home.updateDialog;
        // Changed before closing, so the check that follows receives a new description.
        backend.content.getAsJsonObject("remoteconfig").addProperty("update_description", "Version 30 again");
        first.closeButton.performClick();
        // Finished before the new values arrive: once they do, no new dialog is made and
        // updateDialog is still the first one.
        home.finish();
        waitUntil(() -> home.configManager.remoteConfig.getString("update_description").equals("Version 30 again"));
        assertSame(first, home.updateDialog);
    }

    @Test
    public void noUpdateDialogWhenLatestEqualsLocalVersion() {
        // Latest equals the version of 29, so no dialog is created even though force is 30 and
        // lock_dialogue is "true".
        Home home = start("29", "30", "true", "Still 29");
        assertNull(home.updateDialog);
    }

    @Test
    public void forcedUpdateShowsCloseAndBackOnlyAsLockDialogueSays() {
        // optional (force 29): the close icon stays, whatever lock_dialogue says
        assertEquals(View.VISIBLE, start("31", "29", "false", "").updateDialog.closeButton.getVisibility());

        // Force 30 above 29 with lock_dialogue "false": the close icon is hidden and back does not
        // dismiss the dialog.
        Home.UpdateDialog locked = start("31", "30", "false", "").updateDialog;
        assertEquals(View.GONE, locked.closeButton.getVisibility());
        // an empty remote description falls back to the default one
        assertTrue(locked.descriptionView.getText().toString().startsWith("A new version"));
        locked.onBackPressed();
        assertTrue(locked.isShowing());

        // With lock_dialogue "true" the forced prompt keeps its close icon and back dismisses it.
        Home.UpdateDialog open = start("31", "30", "true", "").updateDialog;
        assertEquals(View.VISIBLE, open.closeButton.getVisibility());
        open.onBackPressed();
        assertFalse(open.isShowing());
    }
}
