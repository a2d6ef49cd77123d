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

    public static InterstitialAd adMobInterstitial;
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static AdCloseListener closeListener;
    public static AppPrefs prefs;

    public AdManager(Context context) {
        prefs = new AppPrefs(context);
    }

    public static AdSize getAdSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (widthPixels / density));
    }

    public static void showInterstitial(Context callback) {
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            loadAdManagerInterstitial(callback);
        } else {
            loadAdMobInterstitial(callback);
        }
    }

    public static void loadAdManagerInterstitial(Context callback) {
        if (adManagerInterstitial == null) {
            new AdManager(callback);
            Log.d("Ad Type", "Ad manager Called");
            String adsToShow = prefs.getString("interstitial");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            if (adsToShow.trim().isEmpty()) {
                adsToShow = callback.getString(R.string.admob_interstitial);
            }
            AdManagerInterstitialAdLoadCallback loadCallback = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("AdmobAds", adError.getMessage());

                    adManagerInterstitial = null;
                }

                @Override
                public void onAdLoaded(AdManagerInterstitialAd adWrap) {
                    adManagerInterstitial = (AdManagerInterstitialAd) adWrap;
                    adManagerInterstitial.setFullScreenContentCallback(new AdDismissListener(callback));
                    Log.i("AdmobAds", "onAdLoaded");
                }
            };
            AdManagerInterstitialAd.load(callback, adsToShow, adRequest, loadCallback);
        }
    }

    public static void loadBanner(final Activity context) {
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adsToShow = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            AdManagerAdView adView = new AdManagerAdView(context);
            adView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));
            adView.setAdSizes(AdSize.SMART_BANNER);

            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {

            Log.d("Ad Type", "Ad manager banner Called");
            new AdManager(context);
            String adsToShow = prefs.getString("banner");
            BaseAdView mNativeExpressAdView = new AdView(context);
            mNativeExpressAdView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));

            mNativeExpressAdView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(mNativeExpressAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mNativeExpressAdView.loadAd(adRequest);
        }
    }

    public static void loadBannerInto(Activity context, View view) {

        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adsToShow = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            AdManagerAdView adView = new AdManagerAdView(context);
            adView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));
            adView.setAdSizes(AdSize.SMART_BANNER);

            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            new AdManager(context);

            String adsToShow = prefs.getString("banner");
            BaseAdView mNativeExpressAdView = new AdView(context);
            mNativeExpressAdView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));
            mNativeExpressAdView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(mNativeExpressAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mNativeExpressAdView.loadAd(adRequest);
        }

    }

    public static void loadAdMobInterstitial(Context callback) {

        if (adMobInterstitial == null) {
            new AdManager(callback);
            Log.d("Ad Type", "Ad Mob Called");
            String adsToShow = prefs.getString("interstitial");
            AdRequest.Builder p = new AdRequest.Builder();
            AdRequest adRequest = p.build();

            InterstitialAd.load(callback, ((adsToShow.trim().isEmpty()) ? callback.getString(R.string.admob_interstitial) : adsToShow), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    Log.i("AdmobAds", i.getMessage());

                    adMobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAdWrap) {
                    adMobInterstitial = (InterstitialAd) interstitialAdWrap;
                    Log.i("AdmobAds", "onAdLoaded");

                    adMobInterstitial.setFullScreenContentCallback(new InterstitialAdCallback(callback));
                }
            });
        }
    }

    public static boolean showInterstitialAd(AdCloseListener closeListener, AppCompatActivity callback) {
        AdManager.closeListener = closeListener;
        if (FirebaseRemoteConfig.getInstance().getString("adNetwork").equalsIgnoreCase("admanager")) {
            if (adManagerInterstitial == null) {
                return false;
            } else {
                adManagerInterstitial.show(callback);
            }
        } else {
            if (adMobInterstitial == null) {
                return false;
            } else {
                adMobInterstitial.show(callback);
            }

        }
        return true;
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

}
