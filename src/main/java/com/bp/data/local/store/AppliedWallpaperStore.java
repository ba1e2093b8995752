/*
 * Writes the applying flag and the applied wallpaper path into shared preferences through
 * PrefsUtils. getInstance builds a new object on each call that holds only the context.
 */
package com.bp.data.local.store;

import android.content.Context;

import com.bp.utils.PrefsUtils;

public class AppliedWallpaperStore {
    private final Context mContext;

    private AppliedWallpaperStore(Context context) {
        mContext = context;
    }

    public static AppliedWallpaperStore getInstance(Context context) {
        return new AppliedWallpaperStore(context);
    }

    public void setApplying(boolean applying) {
        PrefsUtils.putBoolean(mContext, "wallpaper_applying", applying);
    }

    /**
     * Stores the flag and the path as two separate preference writes.
     */
    public void setApplied(boolean applying, String path) {
        setApplying(applying);
        PrefsUtils.putString(mContext, "wallpaper_applied_path", path);
    }
}
