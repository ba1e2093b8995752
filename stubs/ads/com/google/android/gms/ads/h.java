package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad (the SDK is a service not rebuilt here). It never fills on its own:
 * a load fills only while a test has set fill. Showing it opens, rewards and closes at once.
 */
public class h {
    public static boolean fill;
    private final AdListener listener;
    private boolean loaded;

    public h(Context context, String adUnitId, AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = fill;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad();
        }
    }

    /** Whether an ad is loaded. */
    public boolean c() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void e() {
        loaded = false;
        listener.onAdOpened();
        listener.onRewarded();
        listener.onAdClosed();
    }
}
