package com.bp.service;

import android.service.wallpaper.WallpaperService;

/** The app's live wallpaper; its scenes are drawn by the engine, which is not rebuilt here. */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
