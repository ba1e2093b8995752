/*
 * Downloads a wallpaper archive and unpacks it into a directory named after its local file path
 * plus "_dir". Progress and the result go to a listener on the main looper. state is 2 at
 * construction if that directory exists, 1 while working, and 0 or 2 after a failed or successful
 * unpack. The listener must be set before start.
 */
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

public class WallpaperTask implements Downloader.Listener {
    public final String dirPath;
    /** 0 idle, 1 loading, 2 unpacked. */
    public int state;
    public Downloader.Listener listener;
    private final String mResPath;

    public WallpaperTask(int index, String resPath) {
        mResPath = resPath;
        dirPath = WallpaperUtils.getLocalPath(resPath) + "_dir";
        state = new File(dirPath).isDirectory() ? 2 : 0;
    }

    public void start() {
        if (state == 2) {
            listener.onFinish(dirPath);
        } else if (state != 1) {
            state = 1;
            Downloader.download(BpApplication.getInstance(), mResPath, this);
        }
    }

    @Override
    public void onProgress(int percent) {
        listener.onProgress(percent);
    }

    @Override
    public void onFinish(final String path) {
        // Unpacking runs on a worker thread, and the new state and result are posted back to the
        // main looper.
        new Thread(() -> {
            final boolean unpacked = path != null && unzip(path);
            new Handler(Looper.getMainLooper()).post(() -> {
                state = unpacked ? 2 : 0;
                listener.onFinish(unpacked ? dirPath : null);
            });
        }).start();
    }

    private boolean unzip(String zipPath) {
        // Entries are written under a ".part" directory that is renamed to dirPath only after
        // every entry is copied, so dirPath appears only for a complete unpack.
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
