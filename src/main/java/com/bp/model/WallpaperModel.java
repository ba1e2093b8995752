/*
 * Wallpaper entry whose public fields are filled by name from JSON, plus local state: unlockTime
 * from preferences and a WallpaperTask.
 */
package com.bp.model;

import com.bp.activity.WallpaperTask;

public class WallpaperModel {
    public int id;
    public String pkgName;
    public int level;
    public int wallpaperType;
    public int isAd;
    public int unLock;
    public long unlockTime;
    public boolean isFirstUnLock;
    public String previewPath;
    public String resPath;
    public String guidePath;
    public WallpaperTask task;
}
