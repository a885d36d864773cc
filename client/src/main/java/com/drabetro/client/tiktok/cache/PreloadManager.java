package com.drabetro.client.tiktok.cache;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the head of the feed's videos ahead of playback, so the connection and the first bytes
 * are ready when the page is shown. Tasks are keyed by URL and cancelled when the item leaves.
 */
public class PreloadManager {
    private static final int PRELOAD_BYTES = 512 * 1024;
    private static PreloadManager sInstance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> mTasks = new HashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(final String url, int position) {
        if (url == null || url.isEmpty() || mTasks.containsKey(url)) {
            return;
        }
        mTasks.put(url, mExecutor.submit(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (total < PRELOAD_BYTES && !Thread.currentThread().isInterrupted() && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                in.close();
            } catch (Exception ignored) {
                // a failed preload only means playback fetches the start itself
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }));
    }

    public synchronized void removePreloadTask(String url) {
        Future<?> task = mTasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }
}
