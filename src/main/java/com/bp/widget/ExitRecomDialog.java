/*
 * Shows a recommended app in a new PopMark popup with its name, two images and get and exit
 * buttons, each popup using the stored listener.
 */
package com.bp.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bp.model.RecommdModel;

import live.wallpaper.luxury.gold.R;

public class ExitRecomDialog {
    private final PopMark.Listener mListener;

    public ExitRecomDialog(PopMark.Listener listener) {
        mListener = listener;
    }

    public void showPopWindow(Activity activity, View anchor, RecommdModel model, Bitmap image1, Bitmap image2) {
        PopMark popup = new PopMark(activity);
        popup.setListener(mListener);
        popup.show(anchor, model.name, image1, image2, R.string.get, R.string.exit);
    }
}
