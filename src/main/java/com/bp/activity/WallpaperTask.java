package com.bp.activity;

import android.os.Handler;
import android.os.Looper;

import com.bp.BpApplication;
import com.bp.request.Downloader;
import com.bp.utils.LogUtils;
import com.bp.utils.WallpaperUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Downloads a live wallpaper's zip and unpacks it under dirPath, telling the listener on the main thread. */
public class WallpaperTask {
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    public final String dirPath;
    public int state;
    public Downloader.Listener listener;
    private final int mIndex;
    private final String mResPath;

    public WallpaperTask(int index, String resPath) {
        mIndex = index;
        mResPath = resPath;
        dirPath = WallpaperUtils.getLocalPath(resPath) + "_dir";
        state = new File(dirPath).isDirectory() ? STATE_DONE : 0;
    }

    public void start() {
        LogUtils.i("wallpaper task " + mIndex + " state " + state);
        if (state == STATE_DONE) {
            listener.onFinish(dirPath);
        } else if (state != STATE_LOADING) {
            state = STATE_LOADING;
            Downloader.download(BpApplication.getInstance(), mResPath, new Downloader.Listener() {
                @Override
                public void onProgress(int percent) {
                    listener.onProgress(percent);
                }

                @Override
                public void onFinish(final String path) {
                    new Thread(() -> {
                        final boolean unpacked = path != null && unzip(path);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            state = unpacked ? STATE_DONE : 0;
                            listener.onFinish(unpacked ? dirPath : null);
                        });
                    }).start();
                }
            });
        }
    }

    private boolean unzip(String zipPath) {
        File part = new File(dirPath + ".part");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(part, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(in, file.toPath());
                }
            }
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        }
        return part.renameTo(new File(dirPath));
    }
}
