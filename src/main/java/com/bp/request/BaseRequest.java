/*
 * Base for the app's JSON GET requests, where a subclass fixes a path under "api/" and a model
 * class. execute runs request on a RequestTask thread. request builds the URL from the server_url
 * resource, adds each parameter as a query item and reads the whole body. It maps a JSON object to
 * one model and an array to a list of models. Any exception is logged and returned as null.
 */
package com.bp.request;

import android.net.Uri;

import com.bp.BpApplication;
import com.bp.data.remote.task.RequestTask;
import com.bp.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import live.wallpaper.luxury.gold.R;

public abstract class BaseRequest {
    public interface Callback {
        /** On the main thread: a model, a list of them, or null on failure. */
        void onResult(Object result);
    }

    private final String mPath;
    private final Class<?> mModelClass;
    private Map<String, String> mParams = new HashMap<>();

    protected BaseRequest(String path, Class<?> modelClass) {
        mPath = path;
        mModelClass = modelClass;
    }

    /**
     * Keeps the given map itself, which request later iterates on the worker thread.
     */
    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    public RequestTask execute(Callback callback) {
        RequestTask task = new RequestTask(this, callback);
        task.start();
        return task;
    }

    public Object request() {
        Uri.Builder builder = Uri.parse(BpApplication.getInstance().getString(R.string.server_url))
                .buildUpon().appendEncodedPath("api/" + mPath);
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        try (InputStream in = new URL(builder.build().toString()).openStream()) {
            // The "\A" delimiter makes next return the whole body as one token, and an empty body
            // throws, which yields null.
            Object json = new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
            if (!(json instanceof JSONArray)) {
                return parseItem((JSONObject) json);
            }
            JSONArray array = (JSONArray) json;
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(parseItem(array.getJSONObject(i)));
            }
            return items;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    private Object parseItem(JSONObject json) throws ReflectiveOperationException, JSONException {
        // newInstance needs a public no-argument constructor. Each public field named like a JSON
        // key is set directly, so a value that cannot be assigned, such as a number for a String
        // field, throws and the whole request returns null.
        Object model = mModelClass.newInstance();
        for (Field field : mModelClass.getFields()) {
            if (json.has(field.getName())) {
                field.set(model, json.get(field.getName()));
            }
        }
        return model;
    }
}
