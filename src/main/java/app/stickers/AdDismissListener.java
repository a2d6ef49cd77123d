/*
 * Dismissal handler for Ad Manager interstitials: it resets the stored interstitial counter to 0,
 * drops the used ad, starts loading the next one and then notifies any registered close listener.
 */
package app.stickers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissListener extends FullScreenContentCallback {
    public final Context context;

    public AdDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("No Ad id 2", "called");
        AdManager.prefs.editor.putInt("counter_to_show_interstitial_ads", 0);
        AdManager.prefs.editor.commit();
        // Clearing the cache first is required, because loadAdManagerInterstitial only requests an
        // ad while this field is null.
        AdManager.adManagerInterstitial = null;
        AdManager.loadAdManagerInterstitial(context);
        if (AdManager.closeListener != null) {
            AdManager.closeListener.onAdClosed();
        }
    }
}
