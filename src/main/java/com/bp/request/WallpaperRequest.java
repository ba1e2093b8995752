package com.bp.request;

import com.bp.model.WallpaperModel;

import org.json.JSONObject;

public class WallpaperRequest extends BaseRequest {
    @Override
    protected String getPath() {
        return "wallpapers";
    }

    @Override
    protected Object parseItem(JSONObject json) {
        WallpaperModel model = new WallpaperModel();
        model.id = json.optInt("id");
        model.pkgName = json.optString("pkgName");
        model.level = json.optInt("level");
        model.wallpaperType = json.optInt("wallpaperType");
        model.isAd = json.optInt("isAd");
        model.previewPath = json.optString("previewPath");
        model.resPath = json.optString("resPath");
        model.guidePath = json.optString("guidePath");
        return model;
    }
}
