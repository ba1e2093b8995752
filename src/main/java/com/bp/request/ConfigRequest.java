package com.bp.request;

import com.bp.model.GoToLauncherModel;

import org.json.JSONObject;

public class ConfigRequest extends BaseRequest {
    @Override
    protected String getPath() {
        return "config";
    }

    @Override
    protected Object parseItem(JSONObject json) {
        GoToLauncherModel model = new GoToLauncherModel();
        model.open = json.optBoolean("open");
        model.image = json.optString("image");
        model.pkgName = json.optString("pkgName");
        return model;
    }
}
