/*
 * Static facade that sends image loading, cancellation and cache clearing to one IImageLoader kept
 * in a shared static field. Each loadImage variant gets a request from that loader, chains
 * placeholder, completion animation and cache options through ILoadRequest, and ends with
 * into(imageView). Empty or null URLs skip the loader: they fall back to the resource-id overload
 * or set the default drawable directly. A separate helper turns a Bitmap into a Base64 JPEG
 * string.
 */
package cn.com.ralvazo.widget.tools.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageLoad {

    static final String LOG_TAG = "ImageLoad";

    /**
     * Shared by every caller in the process; the cancel, clean and load methods below dereference
     * it, so it must hold a loader before they run.
     */
    protected static IImageLoader imageLoader;

    public static void cancelImageView(Context context, ImageView imageView) {
        imageLoader.cancel(imageView);
    }

    public static void cancelTag(Context context, Object tag) {
    }

    public static void cleanCache(Context context) {
        imageLoader.cleanCache(context);
    }

    /**
     * Compresses at JPEG quality 100 and encodes with NO_WRAP, giving one line without line
     * breaks; the result stays null only if the caught IOException occurs.
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        String result = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        // Resource id 0 is not a valid resource, so the view is left as it is and no request is
        // made.
        if (resId == 0) {
            return;
        }

        imageLoader.load(context, resId)
                .doneAnimate()
                .into(imageView);
    }

    public static void loadImage(Context context, File imageFile, ImageView imageView, int placeHolder) {
        // Delegates with caching enabled by default.
        loadImage(context, imageFile, imageView, placeHolder, true);
    }

    public static void loadImage(Context context, File imageFile, ImageView imageView, int placeHolder, boolean cacheEnabled) {
        imageLoader.load(context, imageFile)
                .placeholder(placeHolder)
                .cache(cacheEnabled)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder, boolean cacheEnabled) {

        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // resource instead; with placeHolder 0 that in turn does nothing.
        if (TextUtils.isEmpty(url)) {
            loadImage(context, placeHolder, imageView);
            return;
        }

        imageLoader.load(context, url)
                .placeholder(placeHolder)
                .doneAnimate()
                .cache(cacheEnabled)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, Drawable default_drawable, boolean cacheEnabled) {

        // The default drawable is set directly here, without going through the loader or its
        // animation.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(default_drawable);
            return;
        }

        imageLoader.load(context, url)
                .placeholder(default_drawable)
                .doneAnimate()
                .cache(cacheEnabled)
                .into(imageView);
    }

    public static void loadImageAutoResize(Context context, String url, ImageView imageView, int picResId, boolean resize) {

        if (TextUtils.isEmpty(url)) {
            loadImage(context, picResId, imageView);
            return;
        }

        // The resize flag reaches the request only as the cache(...) argument.
        imageLoader.load(context, url)
                .placeholder(picResId)
                .doneAnimate()
                .cache(resize)
                .into(imageView);
    }


}
