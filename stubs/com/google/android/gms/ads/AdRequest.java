package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request: the stand-in ads need no targeting data.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
