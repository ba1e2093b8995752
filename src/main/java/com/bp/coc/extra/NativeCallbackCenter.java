package com.bp.coc.extra;

/** The bridge to the engine: the scene load it is asked for, and the calls it makes back. */
public class NativeCallbackCenter {
    private static OnReplaceSenceListener sListener;

    public static void setListener(OnReplaceSenceListener listener) {
        sListener = listener;
    }

    /** Loads the scene in the folder at path; the engine reports onReplaceStart, then onReplaceEnd(path). */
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
