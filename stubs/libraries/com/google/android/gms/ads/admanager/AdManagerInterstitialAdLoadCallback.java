// Stand-in for Google Mobile Ads (no usable SDK here; no ads are served): receives the outcome of an AdManagerInterstitialAd load.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
