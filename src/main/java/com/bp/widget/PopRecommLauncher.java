/*
 * PopMark variant that shows the launcher title, the bitmap passed at construction as the first
 * image, and get and later buttons.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import live.wallpaper.luxury.gold.R;

public class PopRecommLauncher extends PopMark {
    private final Bitmap mBitmap;

    public PopRecommLauncher(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
    }

    @Override
    public void showPopWindow(View anchor, String pkgName) {
        show(anchor, mContext.getString(R.string.launcher_title), mBitmap, null, R.string.get, R.string.later);
    }
}
