/*
 * Static bridge to native code. replaceScene is native, while onReplaceStart and onReplaceEnd
 * forward to one static listener and do nothing when none is set. setListener replaces any earlier
 * listener.
 */
package com.bp.coc.extra;

public class NativeCallbackCenter {
    private static OnReplaceSenceListener sListener;

    public static void setListener(OnReplaceSenceListener listener) {
        sListener = listener;
    }

    /** The engine loads the scene at path, then calls onReplaceEnd(path) back. */
    public static native void replaceScene(String path);

    public static void onReplaceStart() {
        if (sListener != null) {
            sListener.onReplaceStart();
        }
    }

    public static void onReplaceEnd(String path) {
        if (sListener != null) {
            sListener.onReplaceEnd(path);
        }
    }
}
