package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for a Facebook Audience Network native ad: loadAd succeeds at once, with no network,
 * unless the ad was destroyed.
 */
public class NativeAd implements Ad {
    private AdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!destroyed && listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
