/*
 * Manages locally stored images. The avatar is a fixed-name JPEG in the image directory, written
 * either from Base64 or from a bitmap. A photo whose EXIF orientation says it is rotated gets
 * decoded, rotated and rewritten in place. A file URI is mapped to a media store content URI by
 * looking up its path.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {

    /** 本地保存的用户头像文件名 */
    static final String HEAD_IMG_NAME = "ECHeadIMG.jpg";

    /**
     * 本地头像的路径，没有本地头像时返回 ""
     */
    public static String getUserHeadImgPath() {
        File file = new File(FileUtils.getImageDir(), HEAD_IMG_NAME);
        // An empty string stands for no avatar, which ImageLoadKits.loadAvatar skips.
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * 把服务端返回的 Base64 头像保存为本地头像
     */
    public static void saveBase64String2Local(Context context, String base64, File dir) throws IOException {
        // The avatar file is overwritten on each call, and try-with-resources closes the stream
        // even when the write throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, HEAD_IMG_NAME))) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }

    /**
     * 以 JPEG 保存为 dir/name，返回文件路径
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap, File dir, String name) throws IOException {
        File file = new File(dir, name);
        // The target file is overwritten, and the stream is closed by try-with-resources.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * 照片带有旋转信息时，把图片转正后写回原文件
     */
    public static void checkBitmapRotaDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled. Mirrored orientations and a missing tag
            // give 0, and then the file is left untouched.
            int degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degree != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Filtering smooths the rotated pixels. For 90 and 270 the width and height swap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                File file = new File(path);
                // This overwrites the original with a fresh JPEG that carries no EXIF orientation,
                // so viewers do not rotate it a second time.
                saveBitmapToLocal(null, bitmap, file.getParentFile(), file.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * file:// 的图片转为媒体库的 content:// 地址，媒体库中没有时原样返回
     */
    public static Uri getContentUri(Uri uri) {
        // Other schemes, such as content, are returned unchanged.
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches the DATA column, where the media store keeps each image's file path, against the
        // URI's path.
        try (Cursor cursor = JinYunApplication.getInstance().getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{uri.getPath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The row's _ID appended to the images collection gives that image's content URI.
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        return uri;
    }
}
