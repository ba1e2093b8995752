package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's ad (not rebuilt here): it fills only while a test sets fill. */
public class InterstitialAd {
    public static boolean fill;
    private final AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId, AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = fill;
        if (loaded) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onRewarded();
        listener.onAdClosed();
    }
}
