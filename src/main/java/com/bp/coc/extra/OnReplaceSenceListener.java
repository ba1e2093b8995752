package com.bp.coc.extra;

/** What the engine reports of a scene replacement, through NativeCallbackCenter. */
public interface OnReplaceSenceListener {
    void onReplaceStart();

    void onReplaceEnd();

    void onReplaceEnd(String path);

    void onEngineInitialized();
}
