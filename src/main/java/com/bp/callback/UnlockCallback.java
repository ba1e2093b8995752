/*
 * Receives each step of an ad unlock from UnlockController, and onAdClosed gets true when no
 * reward was earned.
 */
package com.bp.callback;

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
