package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' full-screen ad callbacks.
 */
public interface AdListener {

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);
}
