/*
 * Image-loading entry points for the app, built on ImageLoad. init installs GlideImageLoader in
 * the static imageLoader field declared in ImageLoad. loadAvatar picks how to load from the form
 * of the avatar string: empty, web URL or local file path. loadImage supplies R.drawable.def_big
 * to the inherited five-argument overload.
 */
package cn.com.ralvazo.easymakeapp.utils.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.img.ImageLoad;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

public class ImageLoadKits extends ImageLoad {

    static final String LOG_TAG = "ImageLoadKits";

    public static void init(Context context){
        // Each call replaces the static loader with a new GlideImageLoader.
        imageLoader = new GlideImageLoader();
    }

    public static void loadAvatar(final Context context, final String avatar, ImageView avatarIv) {
        // A null or empty avatar shows the bundled R.drawable.avatar with no animation.
        if(TextUtils.isEmpty(avatar)){
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.avatar))
                    .dontAnimate()
                    .into(avatarIv);
        } else if(avatar.startsWith("http://") || avatar.startsWith("https://")){
            // Web URLs go through the generic loader with def_big and showTransformation set to
            // false.
            loadImage(context, avatar, avatarIv,R.drawable.def_big, false);
        }else{
            File f = new File(avatar);
            // If the local path does not exist, nothing is loaded and avatarIv keeps whatever it
            // showed before.
            if(f.exists()){
                // Both caches are off and the signature is the current time in milliseconds. Each
                // call therefore gets a new cache key and reads the file again, so a new picture
                // saved at the same path is shown.
                Glide.with(context)
                        .load(f)
                        .listener(new RequestListener<File, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // The failure is printed, and returning false lets Glide's default
                                // failure handling continue.
                                if(null != e)
                                    e.printStackTrace();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }

                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .dontAnimate()
                        .into(avatarIv);
            }
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView,boolean showTransformation) {
        // Passes def_big as the fourth argument, the same as the web-URL avatar case.
        loadImage(context,url,imageView,R.drawable.def_big,showTransformation);
    }

}
