/*
 * Wraps android.util.Log with the tag "bp", and e logs the throwable's text with its stack trace.
 */
package com.bp.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "bp";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
