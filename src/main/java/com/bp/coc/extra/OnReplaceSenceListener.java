/*
 * Receives scene-replacement and engine-start notices, with NativeCallbackCenter calling
 * onReplaceStart and onReplaceEnd(path).
 */
package com.bp.coc.extra;

public interface OnReplaceSenceListener {
    void onReplaceStart();

    void onReplaceEnd();

    void onReplaceEnd(String path);

    void onEngineInitialized();
}
