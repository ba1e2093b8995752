/*
 * Singleton that fetches the wallpaper list for a type and package name and passes it to one
 * listener on the main thread. Before that it fills each model's unlockTime from the "unlock_"
 * plus pkgName preference. markUnlocked saves the current time under the same key, so a later load
 * restores that time but not unLock.
 */
package com.bp.manager;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;
import com.bp.request.BaseRequest;
import com.bp.request.WallpaperRequest;
import com.bp.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallpaperManager {
    public interface Listener {
        void onLoaded(List<WallpaperModel> wallpapers);
    }

    private static final WallpaperManager sInstance = new WallpaperManager();
    private Listener mListener;

    public static WallpaperManager getInstance() {
        return sInstance;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadWallpapers(int type, String pkgName) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(type));
        data.put("pkgName", pkgName);
        BaseRequest req = new WallpaperRequest();
        req.setParams(data);
        req.execute(result -> {
            // A failed request gives null, which becomes an empty list so the listener is still
            // called.
            List<WallpaperModel> wallpapers = result == null ? new ArrayList<>() : (List<WallpaperModel>) result;
            for (WallpaperModel model : wallpapers) {
                model.unlockTime = PrefsUtils.getLong(BpApplication.getInstance(), "unlock_" + model.pkgName, 0L);
            }
            // The listener must be set before the result arrives.
            mListener.onLoaded(wallpapers);
        });
    }

    public void markUnlocked(WallpaperModel model) {
        model.unLock = 1;
        model.unlockTime = System.currentTimeMillis();
        PrefsUtils.putLong(BpApplication.getInstance(), "unlock_" + model.pkgName, model.unlockTime);
    }
}
