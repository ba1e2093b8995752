package com.bp.request;

import com.bp.model.RecommdModel;

import org.json.JSONObject;

public class RecommendRequest extends BaseRequest {
    @Override
    protected String getPath() {
        return "recommend";
    }

    @Override
    protected Object parseItem(JSONObject json) {
        RecommdModel model = new RecommdModel();
        model.name = json.optString("name");
        model.pkgName = json.optString("pkgName");
        model.icon = json.optString("icon");
        model.image = json.optString("image");
        return model;
    }
}
