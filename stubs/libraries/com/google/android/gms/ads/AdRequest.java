// Stand-in for Google Mobile Ads (no usable SDK here; no ads are served): an ad request; it carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
