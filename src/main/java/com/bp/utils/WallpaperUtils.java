/*
 * Wallpaper helpers: local file paths for downloaded URLs, a crop-and-set intent for an image
 * file, setting a bitmap directly, opening the live wallpaper picker for LiveWallpaperService, and
 * checking which live wallpaper service is active.
 */
package com.bp.utils;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.bp.BpApplication;
import com.bp.callback.ShareCallback;
import com.bp.data.local.store.AppliedWallpaperStore;
import com.bp.service.LiveWallpaperService;

import java.io.File;
import java.io.IOException;

public class WallpaperUtils {
    public static String getLocalPath(String url) {
        // The name is the URL's hash in hex plus the text after its last slash, so URLs sharing a
        // file name stay apart, and a URL without a slash keeps the whole string.
        String name = Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1);
        return new File(new File(BpApplication.getInstance().getFilesDir(), "wallpapers"), name).getPath();
    }

    public static void setWallpaperFromFile(Activity activity, String path, String authority) {
        Intent intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(
                FileProvider.getUriForFile(activity, authority, new File(path)));
        // Request code 100 marks this result for the activity, and the read grant lets the
        // cropping app open the content URI.
        activity.startActivityForResult(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), 100);
    }

    public static void setWallpaperBitmap(Activity activity, Bitmap bitmap, ShareCallback callback) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            // Success is reported only for a non-null bitmap once setBitmap returns.
            callback.onResult(bitmap != null);
        } catch (IOException e) {
            LogUtils.e(e);
            callback.onResult(false);
        }
    }

    public static String getLiveWallpaperName(Context context) {
        return LiveWallpaperService.class.getName();
    }

    public static void startLiveWallpaper(Context context, String path, String name) {
        // The applying flag is saved before the picker opens with request code 10, and context
        // must be an Activity for the cast.
        AppliedWallpaperStore.getInstance(context).setApplying(true);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, name));
        ((Activity) context).startActivityForResult(intent, 10);
    }

    public static boolean isLiveWallpaperSet(Context context, String name) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // The result is false when no live wallpaper is active (null info), and otherwise compares
        // the service class name with name.
        return info != null && info.getServiceName().equals(name);
    }
}
