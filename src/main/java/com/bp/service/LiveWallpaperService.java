package com.bp.service;

import android.service.wallpaper.WallpaperService;

/** The app's live wallpaper; the engine, not rebuilt here, draws its scenes. */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
