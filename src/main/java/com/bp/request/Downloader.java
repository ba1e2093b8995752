/*
 * Downloads a URL on a new thread into the local path WallpaperUtils derives from it. It posts
 * progress and then the final path, or null, to the listener on the main looper. Bytes go to a
 * ".part" file that is renamed into place only after the stream ends, so a reported path names a
 * fully read file.
 */
package com.bp.request;

import android.content.Context;
import android.os.Handler;

import com.bp.utils.LogUtils;
import com.bp.utils.WallpaperUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    public interface Listener {
        void onProgress(int percent);

        /** The saved file's path, or null when the download failed. */
        void onFinish(String path);
    }

    public static void download(Context context, final String url, final Listener listener) {
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            File file = new File(WallpaperUtils.getLocalPath(url));
            File part = new File(file.getPath() + ".part");
            String result = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                // This is -1 when the server sends no length, and progress then stays at 0.
                long total = connection.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 40960 of 81920 bytes gives 50. The long product keeps large
                        // files from overflowing an int.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        handler.post(() -> listener.onProgress(percent));
                    }
                }
                if (part.renameTo(file)) {
                    result = file.getPath();
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
            final String path = result;
            // Posted after all progress posts on the same handler, so onFinish arrives last.
            handler.post(() -> listener.onFinish(path));
        }).start();
    }
}
