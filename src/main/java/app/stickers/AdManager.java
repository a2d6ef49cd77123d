package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.elrivik.mavayya.R;

import e.g.b.b.a.k_2;
import e.g.b.b.a.m_2;
import e.g.b.b.k.a.hz;
import e.g.b.b.k.a.wp;
import e.g.b.b.k.a.xp;
import e.g.d.b0.h_2;

import g.e0.t;

public class AdManager {

    public static e.g.b.b.a.z.a adMobInterstitial;
    public static e.g.b.b.a.t.b adManagerInterstitial;
    public static AdCloseListener closeListener;
    public static AppPrefs prefs;

    public AdManager(Context context) {
        prefs = new AppPrefs(context);
    }

    public static e.g.b.b.a.g_2 getAdSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        return e.g.b.b.a.g_2.a(context, (int) (widthPixels / density));
    }

    public static void showInterstitial(Context callback) {
        if (h_2.d().e("adNetwork").equalsIgnoreCase("admanager")) {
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
            wp p = new wp();
            p.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xp adRequest = new xp(p);
            if (adsToShow.trim().isEmpty()) {
                adsToShow = callback.getString(R.string.admob_interstitial);
            }
            e.g.b.b.a.t.c loadCallback = new e.g.b.b.a.t.c() {
                @Override
                public void a(m_2 adError) {
                    Log.i("AdmobAds", adError.b);

                    adManagerInterstitial = null;
                }

                @Override
                public void b(Object adWrap) {
                    adManagerInterstitial = (e.g.b.b.a.t.b) adWrap;
                    adManagerInterstitial.b(new AdDismissListener(callback));
                    Log.i("AdmobAds", "onAdLoaded");
                }
            };
            t.o(callback, "Context cannot be null.");
            t.o(adsToShow, "AdUnitId cannot be null.");
            t.o(loadCallback, "LoadCallback cannot be null.");
            new hz<>(callback, adsToShow).d(adRequest, loadCallback);
        }
    }

    public static void loadBanner(final Activity context) {
        if (h_2.d().e("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adsToShow = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            e.g.b.b.a.t.a adView = new e.g.b.b.a.t.a(context);
            adView.setAdUnitId(adsToShow);
            adView.setAdSizes(e.g.b.b.a.g_2.i);

            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            wp p = new wp();
            p.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xp adRequest = new xp(p);
            adView.f.d(adRequest);
        } else {

            Log.d("Ad Type", "Ad manager banner Called");
            new AdManager(context);
            String adsToShow = prefs.getString("banner");
            k_2 mNativeExpressAdView = new e.g.b.b.a.i_2(context);
            mNativeExpressAdView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));

            mNativeExpressAdView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = context.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(mNativeExpressAdView);
            wp p = new wp();
            p.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xp adRequest = new xp(p);
            mNativeExpressAdView.f.d(adRequest);
        }
    }

    public static void loadBannerInto(Activity context, View view) {

        if (h_2.d().e("adNetwork").equalsIgnoreCase("admanager")) {
            new AdManager(context);
            String adsToShow = prefs.getString("banner");


            Log.d("Ad Type", "Ad mob banner Called");
            e.g.b.b.a.t.a adView = new e.g.b.b.a.t.a(context);
            adView.setAdUnitId(adsToShow);
            adView.setAdSizes(e.g.b.b.a.g_2.i);

            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(adView);


            wp p = new wp();
            p.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xp adRequest = new xp(p);
            adView.f.d(adRequest);
        } else {
            new AdManager(context);

            String adsToShow = prefs.getString("banner");
            k_2 mNativeExpressAdView = new e.g.b.b.a.i_2(context);
            mNativeExpressAdView.setAdUnitId(((adsToShow.trim().isEmpty()) ? context.getResources().getString(R.string.admob_banner) : adsToShow));
            mNativeExpressAdView.setAdSize(getAdSize(context));
            FrameLayout mAdViewLayout = view.findViewById(R.id.admob_banner);
            mAdViewLayout.addView(mNativeExpressAdView);
            wp p = new wp();
            p.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xp adRequest = new xp(p);
            mNativeExpressAdView.f.d(adRequest);
        }

    }

    public static void loadAdMobInterstitial(Context callback) {

        if (adMobInterstitial == null) {
            new AdManager(callback);
            Log.d("Ad Type", "Ad Mob Called");
            String adsToShow = prefs.getString("interstitial");
            e.g.b.b.a.f_2.a p = new e.g.b.b.a.f_2.a();
            e.g.b.b.a.f_2 adRequest = new e.g.b.b.a.f_2(p);

            e.g.b.b.a.z.a.a(callback, ((adsToShow.trim().isEmpty()) ? callback.getString(R.string.admob_interstitial) : adsToShow), adRequest, new e.g.b.b.a.z.b() {
                @Override
                public void a(m_2 i) {
                    Log.i("AdmobAds", i.b);

                    adMobInterstitial = null;
                }

                @Override
                public void b(Object interstitialAdWrap) {
                    adMobInterstitial = (e.g.b.b.a.z.a) interstitialAdWrap;
                    Log.i("AdmobAds", "onAdLoaded");

                    adMobInterstitial.b(new InterstitialAdCallback(callback));
                }
            });
        }
    }

    public static boolean showInterstitialAd(AdCloseListener closeListener, g.b.k.m_2 callback) {
        AdManager.closeListener = closeListener;
        if (h_2.d().e("adNetwork").equalsIgnoreCase("admanager")) {
            if (adManagerInterstitial == null) {
                return false;
            } else {
                adManagerInterstitial.c(callback);
            }
        } else {
            if (adMobInterstitial == null) {
                return false;
            } else {
                adMobInterstitial.c(callback);
            }

        }
        return true;
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

}
