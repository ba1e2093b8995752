package com.bp.utils;

/** There is no analytics service here: each event goes to the log. */
public class AnalyticsUtils {
    public static void logEvent(String category, String action, String label, long value) {
        LogUtils.i("event " + category + "/" + action + "/" + label + "/" + value);
    }
}
