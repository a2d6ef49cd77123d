/*
 * Checks Splash's routing. startSplash launches Splash with a given intent, waits for the
 * Dashboard intent it starts, and checks that a Firebase token was stored. Tests then read the
 * defaultFragmentToLoad extra, which is 0 for the stickers tab and 2 for the memes tab. A last
 * test calls SplashRouteListener directly with link data that carries no deep link.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import app.downloader.dialogs.SplashRouteListener;

/** Job 1: start and routing. */
public class SplashTest extends AppTestCase {

    public Intent startSplash(Intent launch) {
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent[] next = new Intent[1];
        // The result is assigned inside the lambda through a one-slot array, since a lambda can
        // capture only effectively final locals.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Dashboard.class.getName(), next[0].getComponent().getClassName());
        assertFalse(splash.prefs.prefs.getString("firebaseToken", "").isEmpty());
        return next[0];
    }

    @Test
    public void launcherOpensDashboardOnStickersTabWithPacksFromServer() {
        Intent next = startSplash(new Intent(Intent.ACTION_MAIN));
        // A default of -1 makes a missing extra fail, instead of passing as 0.
        assertEquals(0, next.getIntExtra("defaultFragmentToLoad", -1));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.stickersList);
        assertNotNull(list);
        // The list is ready once the adapter holds the ten packs the server sends.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        BottomNavigationView navigation = dashboard.findViewById(R.id.dashBoardNavMenu);
        assertEquals(R.id.stickers, navigation.getSelectedItemId());
    }

    @Test
    public void memesLinkOpensMemesTab() {
        Intent next = startSplash(new Intent(Intent.ACTION_VIEW, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.deepLinkMemes))));
        assertEquals(2, next.getIntExtra("defaultFragmentToLoad", -1));
    }

    /** A pending link without its deep link (the stand-in never hands one out) leaves the stickers tab. */
    @Test
    public void pendingLinkWithoutDeepLinkKeepsStickersTab() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The Uri constructor is reached by reflection and called with null, giving link data with
        // no deep link.
        Constructor<PendingDynamicLinkData> linkless = PendingDynamicLinkData.class.getDeclaredConstructor(Uri.class);
        linkless.setAccessible(true);
        new SplashRouteListener(splash).onSuccess(linkless.newInstance((Uri) null));
        // deepLinkTarget stays 0, the stickers tab index the launcher test expects.
        assertEquals(0, splash.deepLinkTarget);
    }
}
