package com.drabetro.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ShareSDKUtils {

    /**
     * Copies a drawable into the app's files so a share can attach it by path; "" on failure.
     */
    public static String copyImage2Data(int resId, Context context) {
        File file = new File(context.getFilesDir(), "share_image_" + resId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
