package com.drabetro.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class BitmapUtil {

    /**
     * Inserts the bitmap into the system gallery and tells the user how it went.
     */
    public static void saveAlbum(Context context, Bitmap bitmap) {
        String title = String.valueOf(System.currentTimeMillis());
        boolean saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
        ToastUtils.show(context, saved ? "图片已保存到相册" : "图片保存失败");
    }
}
