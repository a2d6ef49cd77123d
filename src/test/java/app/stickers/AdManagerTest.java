/*
 * Tests ad behaviour: which banner view a screen places, following the adNetwork value from remote
 * config, the interstitial counter in AppPrefs, and a loaded Ad Manager interstitial that is shown
 * and dismissed. banner reads the first child of a screen's admob_banner container.
 * openWithAdToDismiss puts a fake interstitial in AdManager's static field, sets the counter to 5
 * and opens a screen. It then expects the counter reset to 0 and an "Ad manager Called" log.
 */
package app.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Category_Sub_Activity;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.DashboardTest;
import com.elrivik.mavayya.ui.activities.StickerPackDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import app.downloader.dialogs.StickerPackImportActivityTest;

/** Job 17: banners, the ad network from remote config, and the interstitial counter. */
public class AdManagerTest extends AppTestCase {

    public static Object banner(android.app.Activity screen) {
        // Returns the first child of the banner container, or null when nothing has been placed in
        // it yet.
        return ((ViewGroup) screen.findViewById(R.id.admob_banner)).getChildAt(0);
    }

    @Test
    public void bannersFollowAdNetworkAndInterstitialsGetNoFill() {
        // With the backend's default remote config the Dashboard places a plain AdView banner.
        Dashboard dashboard = DashboardTest.start(false);
        assertTrue(banner(dashboard) instanceof AdView);
        // Switches the backend's remote config to "admanager"; finally sets it back to "admob" so
        // other tests see the default.
        backend.content.getAsJsonObject("remoteconfig").addProperty("adNetwork", "admanager");
        try {
            // After the switch to the categories tab, the test waits until the new value is stored
            // in preferences before the memes tab is opened and builds its banner.
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.categories);
            waitUntil(() -> DashboardTest.prefs().getString("adNetwork", "").equals("admanager"));
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.memes);
            shadowOf(Looper.getMainLooper()).idle();
            // The memes tab, opened after the value changed, gets an AdManagerAdView.
            assertTrue(banner(dashboard) instanceof AdManagerAdView);
            AdManager.loadInterstitial(dashboard);
            shadowOf(Looper.getMainLooper()).idle();
            // In the test environment no interstitial loads, so both static interstitial fields
            // stay null.
            assertNull(AdManager.adMobInterstitial);
            assertNull(AdManager.adManagerInterstitial);
        } finally {
            backend.content.getAsJsonObject("remoteconfig").addProperty("adNetwork", "admob");
        }
    }

    @Test
    public void screenOpensCountUpToFiveThenTryInterstitial() {
        // Six opens of the category screen: opens 1 to 5 raise the stored counter to 1 to 5, and
        // the sixth leaves it at 5, which is min(6, 5).
        for (int open = 1; open <= 6; open++) {
            Category_Sub_Activity screen = Robolectric.buildActivity(Category_Sub_Activity.class, new Intent().putExtra("cat_id", "1").putExtra("cat_name", "Love")).setup().get();
            assertTrue(banner(screen) instanceof AdView);
            // Every open also places a plain AdView banner, since the default network applies.
            assertEquals(Math.min(open, 5), screen.preferences.prefs.getInt("counter_to_show_interstitial_ads", 0));
        }
    }

    /** Opens the screen at its sixth visit with an Ad Manager interstitial loaded, which the user closes at once. */
    public static void openWithAdToDismiss(Class<? extends Activity> screen, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // A fake interstitial that only keeps its callback and, when shown, reports an immediate
        // dismissal, so no real ad is needed.
        AdManager.adManagerInterstitial = new AdManagerInterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdDismissedFullScreenContent();
            }
        };
        // AdDismissListener is installed as the callback, so the dismissal from show runs through
        // it.
        AdManager.adManagerInterstitial.setFullScreenContentCallback(new AdDismissListener(app)); // as its load callback does
        // A counter of 5 makes this open the sixth visit, the one where an interstitial is tried.
        new AppPrefs(app).editor.putInt("counter_to_show_interstitial_ads", 5).commit();
        // Clearing the log first means the check below sees only lines logged during this open.
        ShadowLog.clear();
        Robolectric.buildActivity(screen, intent).setup();
        // Showing the interstitial must reset the counter to 0; the default of -1 would reveal a
        // missing key.
        assertEquals(0, new AppPrefs(app).prefs.getInt("counter_to_show_interstitial_ads", -1));
        assertTrue(ShadowLog.getLogsForTag("Ad Type").stream().anyMatch(log -> log.msg.equals("Ad manager Called")));
    }

    @Test
    public void dismissedAdManagerInterstitialLoadsTheNext() {
        // Sets the local remote config default for adNetwork to "admanager", so the screens take
        // the Ad Manager path.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("adNetwork", "admanager"));
        openWithAdToDismiss(StickerPackDetails.class, new Intent().putExtra("data", StickerPackImportActivityTest.pack(0)));
        // The second call installs a new fake and sets the counter to 5 again, so the category
        // screen is checked independently of the details screen.
        openWithAdToDismiss(Category_Sub_Activity.class, new Intent().putExtra("cat_id", "1").putExtra("cat_name", "Love"));
    }
}
