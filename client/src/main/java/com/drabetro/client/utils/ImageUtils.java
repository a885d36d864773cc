package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * Image size helpers.
 */
public class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    /**
     * Width and height in px of a drawable or mipmap as it is decoded for this screen.
     */
    public ArrayList<Integer> getMipmapWidthAndHeight(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        ArrayList<Integer> size = new ArrayList<>();
        size.add(options.outWidth);
        size.add(options.outHeight);
        return size;
    }
}
