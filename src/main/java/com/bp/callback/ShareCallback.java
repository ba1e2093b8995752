/*
 * Receives whether an operation, such as setting a wallpaper bitmap, succeeded.
 */
package com.bp.callback;

public interface ShareCallback {
    void onResult(boolean success);
}
