/*
 * Passes the plural name "wallpapers" and WallpaperModel to BaseRequest's constructor.
 */
package com.bp.request;

import com.bp.model.WallpaperModel;

public class WallpaperRequest extends BaseRequest {
    public WallpaperRequest() {
        super("wallpapers", WallpaperModel.class);
    }
}
