package com.bp.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.h;

public class AdManager {
    public static void loadBannerAd(Context context, String adUnitId, ViewGroup container, AdListener listener) {
        loadInterstitialAd(context, adUnitId, listener);
    }

    public static h loadInterstitialAd(Context context, String adUnitId, AdListener listener) {
        h ad = new h(context, adUnitId, listener);
        ad.load();
        return ad;
    }

    public static h loadRewardedAd(Context context, String adUnitId, AdListener listener) {
        return loadInterstitialAd(context, adUnitId, listener);
    }

    public static void loadNativeAd(Context context, String adUnitId, AdListener listener) {
        loadInterstitialAd(context, adUnitId, listener);
    }
}
