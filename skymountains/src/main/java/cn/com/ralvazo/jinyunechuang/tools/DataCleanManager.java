/*
 * Measures and empties the app's cache and files directories. getSize walks a tree recursively and
 * sums file lengths, and deleteChildren empties a directory depth first but keeps the directory
 * itself.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小统计与清理
 */
public class DataCleanManager {

    /** 内部与外部缓存目录的大小，如 "12.5KB"、"3.2MB" */
    public static String getCacheSize(Context context) {
        // The external cache dir may be null, which getSize counts as 0. For example, 1536000
        // bytes is 1500 KB, which is 1024 or more, so it shows as 1.5MB.
        double kb = (getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir())) / 1024.0;
        return kb < 1024 ? String.format("%.1fKB", kb) : String.format("%.1fMB", kb / 1024);
    }

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteChildren(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.length();
        File[] children = file.listFiles();
        // A non-null listing means a directory, so its own length is replaced by the sum of its
        // contents.
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a directory that is not
                // empty.
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
