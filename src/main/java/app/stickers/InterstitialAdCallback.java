package app.stickers;

import android.content.Context;
import android.util.Log;

import e.g.b.b.a.l_2;

public class InterstitialAdCallback extends l_2 {
    public final Context owner;

    public InterstitialAdCallback(Context context) {
        this.owner = context;
    }

    @Override
    public void a() {
        AdManager.loadAdMobInterstitial(owner);
        Log.d("No Ad id 1", "called");

        AdManager.prefs = new AppPrefs(owner);
        AdManager.prefs.editor.putInt("counter_to_show_interstitial_ads", 0);
        AdManager.prefs.editor.commit();

        AdManager.adMobInterstitial = null;
        if (AdManager.closeListener != null) {
            AdManager.closeListener.onAdClosed();
        }
        AdManager.loadAdMobInterstitial(owner);

    }

    @Override
    public void b(e.g.b.b.a.a error) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
