// Stand-in for Google Mobile Ads (no usable SDK here; no ads are served): receives the outcome of an InterstitialAd load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
