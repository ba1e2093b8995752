package com.bp.request;

import com.bp.model.ClassifyModel;

import org.json.JSONObject;

public class ClassifyRequest extends BaseRequest {
    @Override
    protected String getPath() {
        return "classify";
    }

    @Override
    protected Object parseItem(JSONObject json) {
        ClassifyModel model = new ClassifyModel();
        model.name = json.optString("name");
        model.typeCode = json.optString("typeCode");
        model.icon = json.optString("icon");
        return model;
    }
}
