package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here).
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
