/*
 * Declares a pluggable image-loading backend: each load overload starts a request of type T from a
 * file, resource id, URL or Uri.
 */
package cn.com.ralvazo.widget.tools.img;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public interface IImageLoader<T extends ILoadRequest> {

    /**
     * 加载
     */
    T load(Context context, File file);

    T load(Context context, int resId);

    T load(Context context, String url);

    T load(Context context, Uri uri);

    void cancel(ImageView imageView);

    void cleanCache(Context context);
}
