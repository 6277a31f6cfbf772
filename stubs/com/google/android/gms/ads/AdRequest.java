package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the SDK's dependencies can't be resolved here).
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
