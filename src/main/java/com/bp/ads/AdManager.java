/*
 * Static helpers that create an InterstitialAd for an ad unit id and listener and start loading it
 * at once. The banner, rewarded and native variants all call loadInterstitialAd, and of the
 * variants only loadRewardedAd returns the ad.
 */
package com.bp.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static void loadBannerAd(Context context, String adUnitId, ViewGroup container, AdListener listener) {
        loadInterstitialAd(context, adUnitId, listener);
    }

    public static InterstitialAd loadInterstitialAd(Context context, String adUnitId, AdListener listener) {
        InterstitialAd ad = new InterstitialAd(context, adUnitId, listener);
        ad.load();
        return ad;
    }

    public static InterstitialAd loadRewardedAd(Context context, String adUnitId, AdListener listener) {
        return loadInterstitialAd(context, adUnitId, listener);
    }

    public static void loadNativeAd(Context context, String adUnitId, AdListener listener) {
        loadInterstitialAd(context, adUnitId, listener);
    }
}
