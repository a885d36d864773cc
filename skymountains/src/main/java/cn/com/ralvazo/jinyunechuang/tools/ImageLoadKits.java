/*
 * Sends image loads through the Picasso instance. URL loads go through create, which shows the
 * placeholder for an empty URL and otherwise sets the placeholder, error image and memory policy.
 * The caller then adds sizing and a target. Avatars load from a local file without the memory
 * cache. News badges use a PNG already in the badge directory before the network. Bitmaps can be
 * encoded to Base64 JPEG.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片加载，统一走 Picasso
 */
public class ImageLoadKits {

    static final String NEWS_BADGE_URL = "http://media.example:7070/pub/appcloud/img/icon/";

    public static void init(Context context) {
        getPicasso(context).setLoggingEnabled(LogUtils.DEBUG);
    }

    public static Picasso getPicasso(Context context) {
        // Picasso.with returns one shared instance, so every method here shares its caches,
        // logging setting and request tracking.
        return Picasso.with(context);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        getPicasso(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean cache) {
        // A placeholder of 0 means none.
        loadImage(context, url, imageView, 0, cache);
    }

    /**
     * url 为空时显示 placeHolder；cache 为 false 时不读写内存缓存
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder, boolean cache) {
        RequestCreator creator = create(context, url, imageView, placeHolder, cache);
        // A null creator means the URL was empty, and any placeholder has already been shown.
        if (creator != null) {
            creator.into(imageView);
        }
    }

    /** 按 ImageView 的大小缩放后显示 */
    public static void loadImageAutoResize(Context context, String url, ImageView imageView, int placeHolder, boolean cache) {
        RequestCreator creator = create(context, url, imageView, placeHolder, cache);
        if (creator != null) {
            // fit waits until the ImageView has been measured and scales to its size. centerCrop
            // then fills the view and cuts off the overflow.
            creator.fit().centerCrop().into(imageView);
        }
    }

    private static RequestCreator create(Context context, String url, ImageView imageView, int placeHolder, boolean cache) {
        if (TextUtils.isEmpty(url)) {
            if (placeHolder != 0) {
                // This resource load targets the same view, so Picasso replaces any earlier
                // request still pending for it.
                loadImage(context, placeHolder, imageView);
            }
            return null;
        }
        RequestCreator creator = getPicasso(context).load(url);
        if (placeHolder != 0) {
            // The same drawable shows while loading and after a failed load.
            creator.placeholder(placeHolder).error(placeHolder);
        }
        if (!cache) {
            // NO_CACHE skips reading from the memory cache, and NO_STORE skips writing the result
            // to it.
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        return creator;
    }

    /**
     * 显示本地头像文件；文件会被同名覆盖，所以不走内存缓存
     */
    public static void loadAvatar(String path, ImageView imageView, Context context) {
        // An empty path leaves the view unchanged.
        if (!TextUtils.isEmpty(path)) {
            getPicasso(context).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
        }
    }

    /**
     * 新闻角标：已缓存在角标目录的用本地文件，否则从网络加载
     */
    public static void loadNewsBadge(Activity activity, String newsBadge, Target target) {
        // The badge name becomes the file name. For example, "abc" maps to abc.png in the badge
        // directory, and the same name plus .png is appended to NEWS_BADGE_URL for the network
        // load.
        File file = new File(FileUtils.getNewsBadgeDir(), newsBadge + ".png");
        if (file.exists()) {
            getPicasso(activity).load(file).into(target);
        } else {
            getPicasso(activity).load(NEWS_BADGE_URL + newsBadge + ".png").into(target);
        }
    }

    public static void cancelImageView(Context context, ImageView imageView) {
        getPicasso(context).cancelRequest(imageView);
    }

    public static void cancelTag(Context context, Object tag) {
        getPicasso(context).cancelTag(tag);
    }

    /**
     * JPEG 质量 100，Base64 不换行；失败返回 null
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail but gives the largest output. NO_WRAP keeps the Base64
        // on one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
