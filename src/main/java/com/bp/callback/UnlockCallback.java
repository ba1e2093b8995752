package com.bp.callback;

/** What UnlockController tells the screen while a rewarded ad unlocks a wallpaper. */
public interface UnlockCallback {
    void onUnlockClick(int id);

    void onShowLoading();

    void onHideLoading();

    void onAdLoaded();

    void onAdOpened();

    void onAdStarted();

    void onAdCompleted();

    void onUnlockSuccess();

    void onAdClosed(boolean pOnlyClose);
}
