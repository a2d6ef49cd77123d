// Stand-in for Google Mobile Ads (no usable SDK here; no ads are served): a banner size in dp (-1 width = full width, -2 height = automatic).
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (width == -1 ? "FULL_WIDTH" : String.valueOf(width)) + "x" + (height == -2 ? "AUTO_HEIGHT" : String.valueOf(height));
    }

    /** An anchored adaptive banner: the given width, 15% of the screen height, from 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Configuration configuration = context.getResources().getConfiguration();
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(configuration.screenHeightDp * 0.15f))));
    }
}
