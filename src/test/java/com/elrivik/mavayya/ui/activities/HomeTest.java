package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** Job 13: Home (two pages, update prompt from remote config, premium dialog, menu). */
public class HomeTest extends AppTestCase {

    @Before
    public void freshProcess() {
        RemoteConfigHolder.instance = null;
    }

    public static Home start(String latest, String force, String lock) {
        JsonObject config = backend.content.getAsJsonObject("remoteconfig");
        config.addProperty("latest_version", latest);
        config.addProperty("force_version", force);
        config.addProperty("lock_dialogue", lock);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitUntil(() -> home.configManager.remoteConfig.getString("latest_version").equals(latest));
        return home;
    }

    @Test
    public void homeShowsPagesUpdatePromptPremiumDialogAndMenu() {
        installApp("com.android.vending", Intent.ACTION_VIEW, "market");
        Home home = start("30", "29", "false");
        assertEquals(2, home.tabLayout.getTabCount());
        assertEquals("NEW STICKERS", home.tabLayout.getTabAt(0).getText());
        assertEquals("MY STICKERS", home.tabLayout.getTabAt(1).getText());
        RecyclerView list = home.findViewById(R.id.stickersList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        assertTrue(home.updateDialog.isShowing());
        assertEquals("Update Available", home.updateDialog.titleView.getText().toString());
        home.updateDialog.updateButton.performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        Home.UpdateDialog first = home.updateDialog;
        home.updateDialog.closeButton.performClick();
        assertFalse(first.isShowing());
        // closing rebuilds the tabs and checks again: the remote values still call for the prompt
        waitUntil(() -> home.updateDialog != first && home.updateDialog.isShowing());
        assertEquals(2, home.tabLayout.getTabCount());

        shadowOf(home).clickMenuItem(R.id.premium);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        premium.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(premium.isShowing());

        shadowOf(home).clickMenuItem(R.id.share);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.privacyPolicy);
        assertEquals(home.getString(R.string.privacy_policy_url), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
