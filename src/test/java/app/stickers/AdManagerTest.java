package app.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Category_Sub_Activity;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.DashboardTest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 17: banners, the ad network from remote config, and the interstitial counter. */
public class AdManagerTest extends AppTestCase {

    public static Object banner(android.app.Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.admob_banner)).getChildAt(0);
    }

    @Test
    public void bannersFollowAdNetworkAndInterstitialsGetNoFill() {
        Dashboard dashboard = DashboardTest.start(false);
        assertTrue(banner(dashboard) instanceof AdView);
        backend.content.getAsJsonObject("remoteconfig").addProperty("adNetwork", "admanager");
        try {
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.categories);
            waitUntil(() -> DashboardTest.prefs().getString("adNetwork", "").equals("admanager"));
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.memes);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(banner(dashboard) instanceof AdManagerAdView);
            AdManager.showInterstitial(dashboard);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(AdManager.adMobInterstitial);
            assertNull(AdManager.adManagerInterstitial);
        } finally {
            backend.content.getAsJsonObject("remoteconfig").addProperty("adNetwork", "admob");
        }
    }

    @Test
    public void screenOpensCountUpToFiveThenTryInterstitial() {
        for (int open = 1; open <= 6; open++) {
            Category_Sub_Activity screen = Robolectric.buildActivity(Category_Sub_Activity.class, new Intent().putExtra("cat_id", "1").putExtra("cat_name", "Love")).setup().get();
            assertTrue(banner(screen) instanceof AdView);
            assertEquals(Math.min(open, 5), screen.preferences.prefs.getInt("counter_to_show_interstitial_ads", 0));
        }
    }
}
