package com.drabetro.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {

    /**
     * The app's picture directory on external storage, created if needed; "" when there is none.
     */
    public static String getImageDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return "";
        }
        return dir.getAbsolutePath();
    }
}
