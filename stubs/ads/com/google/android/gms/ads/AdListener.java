package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener (not rebuilt here). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onRewarded() {
    }

    public void onAdClosed() {
    }
}
