package com.drabetro.client.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drabetro.client.event.CacheClearSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the cache directory and Glide's image cache in it.
 */
public class FileCacheUtils {

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
    }

    /**
     * Size of the image cache, e.g. "1.25MB".
     */
    public static String getGlideCacheSize(Context context) {
        double size = size(Glide.getPhotoCacheDir(context));
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        size /= 1024;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Clears the images in memory, then on a worker thread the ones on disk, and posts
     * CacheClearSuccessEvent when done.
     */
    public static void clearGlideCache(Context context) {
        Glide.get(context).clearMemory();
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            EventBus.getDefault().post(new CacheClearSuccessEvent());
        }).start();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
            children[i].delete();
        }
    }
}
