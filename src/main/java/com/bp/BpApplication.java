/*
 * Stores the running Application in a static field during onCreate, so static helpers can reach a
 * Context through getInstance.
 */
package com.bp;

import android.app.Application;

public class BpApplication extends Application {
    private static BpApplication sInstance;

    public static BpApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
