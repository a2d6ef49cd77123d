/*
 * Dismissal handler for AdMob interstitials: it resets the stored interstitial counter to 0,
 * clears the cached ad, notifies any close listener and requests a replacement; the other
 * callbacks do nothing.
 */
package app.stickers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final Context owner;

    public InterstitialAdCallback(Context context) {
        this.owner = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.loadAdMobInterstitial(owner);
        Log.d("No Ad id 1", "called");

        // The static prefs are rebuilt from this context before they are written.
        AdManager.prefs = new AppPrefs(owner);
        AdManager.prefs.editor.putInt("counter_to_show_interstitial_ads", 0);
        AdManager.prefs.editor.commit();

        AdManager.adMobInterstitial = null;
        if (AdManager.closeListener != null) {
            AdManager.closeListener.onAdClosed();
        }
        // The reload starts only because the field was cleared above, since loadAdMobInterstitial
        // requests only while it is null.
        AdManager.loadAdMobInterstitial(owner);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
