/*
 * Singleton that runs rewarded-ad unlocks. Callers register an UnlockCallback per id, attach the
 * main activity, and call init before startUnlock. startUnlock makes the id's callback the current
 * one and shows the ad if one is loaded, or shows a toast if not. The ad listener methods then
 * forward each event to that current callback, and a new load is requested after every close.
 */
package com.bp.activity;

import android.util.SparseArray;

import com.bp.ads.AdManager;
import com.bp.callback.UnlockCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import live.wallpaper.luxury.gold.R;

public class UnlockController extends AdListener {
    private static final UnlockController sInstance = new UnlockController();
    private final SparseArray<UnlockCallback> mCallbacks = new SparseArray<>();
    private ActMainActivity mActivity;
    private InterstitialAd mRewardedAd;
    private UnlockCallback mCurrent;
    /**
     * Set to true only by onRewarded and cleared before each show, so onAdClosed can tell an ad
     * closed early from a rewarded one.
     */
    private boolean mRewarded;

    public static UnlockController getInstance() {
        return sInstance;
    }

    public void attach(ActMainActivity activity) {
        mActivity = activity;
    }

    public void addCallback(int id, UnlockCallback callback) {
        mCallbacks.put(id, callback);
    }

    public void init() {
        mRewardedAd = AdManager.loadRewardedAd(mActivity, mActivity.getString(R.string.reward_ad_id), this);
    }

    public void resume() {
        if (!mRewardedAd.isLoaded()) {
            init();
        }
    }

    public void pause() {
    }

    public void destroy() {
        mCallbacks.clear();
        mActivity = null;
    }

    public void startUnlock(int id) {
        // The id must already have a callback from addCallback, and that callback receives every
        // later ad event until another unlock starts.
        mCurrent = mCallbacks.get(id);
        mCurrent.onUnlockClick(id);
        mCurrent.onShowLoading();
        resume();
        mCurrent.onHideLoading();
        if (mRewardedAd.isLoaded()) {
            mRewarded = false;
            mRewardedAd.show();
        } else {
            mActivity.showToast(mActivity.getString(R.string.no_ad));
        }
    }

    @Override
    public void onAdLoaded() {
        if (mCurrent != null) {
            mCurrent.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        mCurrent.onAdOpened();
        mCurrent.onAdStarted();
    }

    @Override
    public void onRewarded() {
        mRewarded = true;
        mCurrent.onAdCompleted();
        mCurrent.onUnlockSuccess();
    }

    @Override
    public void onAdClosed() {
        mCurrent.onAdClosed(!mRewarded);
        init();
    }
}
