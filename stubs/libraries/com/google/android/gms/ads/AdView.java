// Stand-in for Google Mobile Ads (no usable SDK here; no ads are served): the AdMob banner view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
