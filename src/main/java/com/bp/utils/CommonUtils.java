/*
 * Static helpers for toasts, a wallpaper's shown level, elapsed-time checks, opening a Play Store
 * page and loading a bitmap with Glide.
 */
package com.bp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.bp.model.WallpaperModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.function.Consumer;

public class CommonUtils {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static int getViewLevel(WallpaperModel model) {
        // An unlocked model (unLock 1) shows level 0, and any other model shows its own level.
        return model.unLock == 1 ? 0 : model.level;
    }

    public static boolean isIntervalPassed(long lastTime, long interval) {
        // For example, lastTime 0 with interval 60000 counts as passed once the wall clock reads
        // 60000 ms or later.
        return System.currentTimeMillis() - lastTime >= interval;
    }

    public static void openStore(Context context, String pkgName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
    }

    public static void loadBitmap(Context context, String url, final Consumer<Bitmap> consumer) {
        // The application context keeps the load off the caller's lifecycle, and the consumer runs
        // only when a bitmap is ready, not on failure.
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                consumer.accept(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
