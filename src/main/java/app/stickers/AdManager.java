/*
 * Loads and shows banner and interstitial ads, choosing the network from the Remote Config string
 * "adNetwork": "admanager" in any letter case selects the Ad Manager classes, and any other value
 * selects the AdMob ones. Loaded interstitials are cached in static fields that the load methods
 * check before requesting. showInterstitialAd shows the cached ad, and the dismissal callbacks
 * clear the field and load again. Ad unit IDs come from the preference keys "interstitial" and
 * "banner" and fall back to string resources when blank.
 */
package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.elrivik.mavayya.R;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatActivity;

public class AdManager {

    /**
     * Set by the AdMob load callback; null until a load succeeds and again after dismissal or a
     * failed load.
     */
    public static InterstitialAd adMobInterstitial;
    public static AdManagerInterstitialAd adManagerInterstitial;
    /**
     * Stored by showInterstitialAd and invoked by both dismissal callbacks.
     */
    public static AdCloseListener closeListener;
    /**
     * Shared by every method; it is replaced each time an AdManager is constructed.
     */
    public static AppPrefs prefs;

    /**
     * The only effect is refreshing the static prefs, which is why methods write "new
     * AdManager(context)" and discard the object before reading prefs.
     */
    public AdManager(Context context) {
        prefs = new AppPrefs(context);
    }

    /**
     * The adaptive banner width is in dp, found as pixels divided by density; for example 1080 px
     * at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    public static AdSize getAdSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (widthPixels / density));
    }

    public static void loadInterstitial(Context context) {
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            loadAdManagerInterstitial(context);
        } else {
            loadAdMobInterstitial(context);
        }
    }

    public static void loadAdManagerInterstitial(Context context) {
        if (adManagerInterstitial == null) {
            new AdManager(context);
            Log.d("Ad Type", "Ad manager Called");
            String adUnitId = prefs.getString("interstitial");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // AppPrefs returns "" for a missing key, so a missing, empty or whitespace-only ID all
            // fall back to the resource ID.
            if (adUnitId.trim().isEmpty()) {
                adUnitId = context.getString(R.string.admob_interstitial);
            }
            AdManagerInterstitialAdLoadCallback loadCallback = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("AdmobAds", adError.getMessage());

                    // Leaving the field null lets the next call to this method retry the load.
                    adManagerInterstitial = null;
                }

                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    adManagerInterstitial = interstitialAd;
                    // AdDismissListener resets the counter and reloads once this ad is closed.
                    adManagerInterstitial.setFullScreenContentCallback(new AdDismissListener(context));
                    Log.i("AdmobAds", "onAdLoaded");
                }
            };
            AdManagerInterstitialAd.load(context, adUnitId, adRequest, loadCallback);
        }
    }

    /**
     * Adds a banner to the activity's admob_banner FrameLayout, which the layout must contain. The
     * Ad Manager branch uses the fixed SMART_BANNER size, while the AdMob branch uses the adaptive
     * size from getAdSize.
     */
    public static void loadBanner(final Activity context) {
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adUnitId = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            AdManagerAdView adView = new AdManagerAdView(context);
            adView.setAdUnitId(((adUnitId.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adUnitId));
            adView.setAdSizes(AdSize.SMART_BANNER);

            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {

            Log.d("Ad Type", "Ad manager banner Called");
            new AdManager(context);
            String adUnitId = prefs.getString("banner");
            BaseAdView adView = new AdView(context);
            adView.setAdUnitId(((adUnitId.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adUnitId));

            adView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Same as loadBanner, but the admob_banner frame is looked up inside the given view, such as a
     * fragment's root. The activity still supplies the context and the screen width.
     */
    public static void loadBannerInto(Activity context, View view) {

        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adUnitId = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            AdManagerAdView adView = new AdManagerAdView(context);
            adView.setAdUnitId(((adUnitId.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adUnitId));
            adView.setAdSizes(AdSize.SMART_BANNER);

            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            new AdManager(context);

            String adUnitId = prefs.getString("banner");
            BaseAdView adView = new AdView(context);
            adView.setAdUnitId(((adUnitId.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adUnitId));
            adView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }

    public static void loadAdMobInterstitial(Context context) {

        if (adMobInterstitial == null) {
            new AdManager(context);
            Log.d("Ad Type", "Ad Mob Called");
            String adUnitId = prefs.getString("interstitial");
            AdRequest adRequest = new AdRequest.Builder().build();

            // A blank stored ID falls back to the resource ID, as in the Ad Manager loader.
            InterstitialAd.load(context, ((adUnitId.trim().isEmpty()) ? context.getString(R.string.admob_interstitial) : adUnitId), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("AdmobAds", adError.getMessage());

                    adMobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adMobInterstitial = interstitialAd;
                    Log.i("AdmobAds", "onAdLoaded");

                    // InterstitialAdCallback handles this ad's dismissal by clearing the field and
                    // loading a replacement.
                    adMobInterstitial.setFullScreenContentCallback(new InterstitialAdCallback(context));
                }
            });
        }
    }

    /**
     * Returns true once the cached ad for the configured network has been shown. It returns false
     * when none is cached, so the caller can go on without waiting for a close event.
     */
    public static boolean showInterstitialAd(AdCloseListener closeListener, AppCompatActivity activity) {
        // The listener is stored even when false is returned, so a later dismissal reports to the
        // most recent caller.
        AdManager.closeListener = closeListener;
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            if (adManagerInterstitial == null) {
                return false;
            } else {
                adManagerInterstitial.show(activity);
            }
        } else {
            if (adMobInterstitial == null) {
                return false;
            } else {
                adMobInterstitial.show(activity);
            }

        }
        return true;
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

}
