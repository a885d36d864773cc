package com.drabetro.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * A content:// uri through the app's FileProvider from Android 7 on, a file:// uri before.
     */
    public static Uri getSupportFileUri(Context context, String authority, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Creates the app's picture directory ahead of first use.
     */
    public static void initFile(Context context) {
        PathUtils.getImageDirectory(context);
    }

    /**
     * Writes the list to a private file of that name.
     */
    public static void saveDataToLocate(Context context, String fileName, List<String> data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)))) {
            out.writeObject(new ArrayList<>(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What saveDataToLocate wrote, or null when the file is missing or unreadable.
     */
    public static Object loadDataFromLocate(Context context, String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), fileName)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
