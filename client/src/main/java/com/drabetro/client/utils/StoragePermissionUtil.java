/*
 * Checks whether the app may write to or read shared storage on the running Android version,
 * looking only at the permissions that matter on that version through one shared grant check.
 */
package com.drabetro.client.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Helpers for storage/media permissions across Android versions.
 */
public final class StoragePermissionUtil {

    private StoragePermissionUtil() {
    }

    /**
     * True only below Android 10 (Q); from Q on, canWriteStorage returns true without asking for
     * WRITE_EXTERNAL_STORAGE.
     */
    public static boolean needLegacyWritePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean canWriteStorage(@NonNull Context context) {
        if (!needLegacyWritePermission()) {
            return true;
        }
        return has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Below Android 13 the single READ_EXTERNAL_STORAGE grant decides; from 13 on any one granted
     * media type is enough, and on 14 and later partial access to user-selected media also counts.
     */
    public static boolean canReadMedia(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return has(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return has(context, Manifest.permission.READ_MEDIA_IMAGES)
                || has(context, Manifest.permission.READ_MEDIA_VIDEO)
                || has(context, Manifest.permission.READ_MEDIA_AUDIO)
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && has(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
    }

    private static boolean has(@NonNull Context context, @NonNull String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }
}
