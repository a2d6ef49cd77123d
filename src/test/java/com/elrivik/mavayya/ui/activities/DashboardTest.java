/*
 * Checks Dashboard's frame: the bottom tabs with inbox and anonymous badges, the side drawer, the
 * options menu and the remote config values written to the "status_app" preferences. start can
 * seed a logged-in user into those preferences, builds the Dashboard on the stickers tab and waits
 * until "adNetwork" appears in prefs, the sign that remote config values have been written. push
 * delivers an empty Firebase message through MessagingService and idles the main looper, so tests
 * can see how a live or destroyed Dashboard's inbox badge reacts. shown returns whichever fragment
 * currently fills the container.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.utils.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.feed.InboxFragment;
import app.feed.ProfileFragment;
import app.feed.StickerPacksFragment;

/** Job 11: Dashboard's frame (tabs, badges, drawer, options menu, remote config). */
public class DashboardTest extends AppTestCase {

    /**
     * Mode 0 is Context.MODE_PRIVATE; the tests use this file for login state, visit counters and
     * remote config values alike.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", 0);
    }

    public static Dashboard start(boolean loggedIn) {
        if (loggedIn) {
            // commit writes synchronously, so the login values are stored before the activity is
            // built and reads them.
            prefs().edit().putBoolean("isUserLoggedIn", true).putString("userName", "demo").putLong("userId", 1).putString("password", "demo1234").commit();
        }
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("defaultFragmentToLoad", 0)).setup().get();
        // adNetwork is written both with the server's config and with defaults, so this wait works
        // in either case.
        waitUntil(() -> prefs().contains("adNetwork"));
        return dashboard;
    }

    public static void push() {
        // An empty Bundle gives a message with no data; idling the main looper runs whatever
        // main-thread work the message started before the caller asserts.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Object shown(Dashboard dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void frameShowsTabsBadgesDrawerAndMenu() {
        // Logged in, so the inbox tab is visible and gets an unread badge.
        Dashboard dashboard = start(true);
        // remote config from the server reaches prefs
        assertEquals("https://studio.example/help/instagram-story", prefs().getString("instructionsForAddingInsta", ""));
        assertEquals("ca-app-pub-3940256099942544~3347511713", prefs().getString("appid", ""));
        assertEquals("ca-app-pub-3940256099942544/1033173712", prefs().getString("interstitial", ""));
        assertTrue(dashboard.dashBoardNavMenu.getMenu().findItem(R.id.inbox).isVisible());
        // unread messages 13 and 14: the red badge on the inbox tab
        waitUntil(() -> dashboard.inboxBadge != null && dashboard.inboxBadge.getParent() == dashboard.inboxMenuView);
        // Keeps the current badge view: after a push the Dashboard detaches it and attaches a new
        // badge view to inboxMenuView.
        View unread = dashboard.inboxBadge;
        push();
        assertNull(unread.getParent());
        assertSame(dashboard.inboxMenuView, dashboard.inboxBadge.getParent());

        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
        waitUntil(() -> shown(dashboard) instanceof InboxFragment);
        // Selecting the inbox tab sets currentFragment to 5.
        assertEquals(5, dashboard.currentFragment);

        // Opened without animation; with the drawer open, back closes the drawer instead of
        // finishing the activity.
        dashboard.drawer.openDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        waitUntil(() -> {
            // computeScroll advances the drawer's closing motion on each check, since nothing else
            // steps it here.
            dashboard.drawer.computeScroll();
            return !dashboard.drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(dashboard.isFinishing());

        // The page item starts a view of the link stored in the string resource.
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.facebookPage, 0);
        assertEquals(dashboard.getString(R.string.facebookLink), shadowOf(dashboard).getNextStartedActivity().getDataString());
        // Drawer items and the screen each must start, in matching order; only favouriteGames
        // passes games_source 0, the favourites view, and the default of 1 in getIntExtra means a
        // missing extra also counts as 1.
        int[] items = {R.id.statusSaver, R.id.games, R.id.favouriteGames, R.id.instagramDP};
        Class<?>[] screens = {Home.class, GamesList.class, GamesList.class, InstagramDPDownloader.class};
        for (int i = 0; i < items.length; i++) {
            dashboard.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(items[i] == R.id.favouriteGames ? 0 : 1, started.getIntExtra("games_source", 1));
        }

        // The optimisation item asks the system to exempt this package from battery optimisations,
        // naming it with a package: URI.
        shadowOf(dashboard).clickMenuItem(R.id.checkOptimisation);
        Intent battery = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + dashboard.getPackageName(), battery.getDataString());
    }

    @Test
    public void visitCountersStopAtElevenAndBadgesDropPastTen() {
        Dashboard dashboard = start(true);
        // Waits until the inbox badge is attached, so both tabs start with a badge.
        waitUntil(() -> dashboard.inboxBadge != null && dashboard.inboxBadge.getParent() == dashboard.inboxMenuView);
        // A tab without a badge has plain children; the anonymous tab has one more, its badge.
        int plain = ((ViewGroup) dashboard.dashBoardNavMenu.findViewById(R.id.memes)).getChildCount();
        assertEquals(plain + 1, dashboard.anonymousMenuView.getChildCount());
        for (int visit = 1; visit <= 12; visit++) {
            // Each round visits the anonymous tab and then the inbox tab once: the badges are
            // still there after round 11 and gone after round 12, while both counters stop at 11.
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.anonymous);
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
            shadowOf(Looper.getMainLooper()).idle();
            if (visit == 11) assertEquals(plain + 1, dashboard.anonymousMenuView.getChildCount());
        }
        assertEquals(11, prefs().getInt("tbhCount", 0));
        assertEquals(11, prefs().getInt("inboxCount", 0));
        assertEquals(plain, dashboard.anonymousMenuView.getChildCount());
        assertEquals(plain, dashboard.inboxMenuView.getChildCount());

        // A new Dashboard reads the counters from prefs and keeps the anonymous badge detached.
        Dashboard again = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertNull(again.anonymousBadge.getParent());
    }

    @Test
    public void menuLogoutLeavesInboxForStickersButKeepsProfileTab() {
        Dashboard dashboard = start(true);
        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
        // Logging out from the inbox tab moves to the stickers tab, hides the inbox item and
        // clears the login values.
        shadowOf(dashboard).clickMenuItem(R.id.logout);
        waitUntil(() -> shown(dashboard) instanceof StickerPacksFragment);
        assertEquals(0, dashboard.currentFragment);
        assertEquals(R.id.stickers, dashboard.dashBoardNavMenu.getSelectedItemId());
        assertFalse(dashboard.dashBoardNavMenu.getMenu().findItem(R.id.inbox).isVisible());
        assertFalse(prefs().getBoolean("isUserLoggedIn", true));
        assertEquals("", prefs().getString("userName", null));
        View badge = dashboard.inboxBadge;
        // After logout a push leaves the inbox badge untouched.
        push();
        assertSame(badge, dashboard.inboxBadge);

        // Logs back in through prefs only, then logs out from the anonymous tab, which stays on
        // the profile tab with currentFragment 4.
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("userName", "demo").commit();
        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.anonymous);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment shown before logout, so the wait below needs a new ProfileFragment instance
        // and not the old one.
        Object before = shown(dashboard);
        shadowOf(dashboard).clickMenuItem(R.id.logout);
        waitUntil(() -> shown(dashboard) instanceof ProfileFragment && shown(dashboard) != before);
        assertEquals(4, dashboard.currentFragment);
        assertFalse(prefs().getBoolean("isUserLoggedIn", true));
    }

    @Test
    public void destroyedDashboardTakesNoMorePushes() {
        // Destroyed before the login flag is set; a push afterwards must not give the destroyed
        // instance a badge.
        ActivityController<Dashboard> old = Robolectric.buildActivity(Dashboard.class).setup();
        old.destroy();
        prefs().edit().putBoolean("isUserLoggedIn", true).commit();
        push();
        assertNull(old.get().inboxBadge);
    }

    @Test
    public void remoteConfigDefaultsReachPrefsWithoutServer() {
        // clearProperty returns the old value, which the finally block puts back; without the
        // property Dashboard falls back to its default remote config values.
        String server = System.clearProperty("firebase.remoteconfig");
        try {
            Dashboard dashboard = start(false);
            assertFalse(dashboard.dashBoardNavMenu.getMenu().findItem(R.id.inbox).isVisible());
            assertEquals("https://help.instagram.com/", prefs().getString("instructionsForAddingInsta", ""));
            assertEquals("admob", prefs().getString("adNetwork", ""));
            assertEquals("ca-app-pub-3940256099942544/6300978111", prefs().getString("banner", ""));
        } finally {
            System.setProperty("firebase.remoteconfig", server);
        }
    }
}
