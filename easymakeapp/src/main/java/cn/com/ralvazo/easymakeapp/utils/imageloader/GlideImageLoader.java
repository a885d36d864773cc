/*
 * Adapts Glide to the IImageLoader interface. Each load overload starts a Glide request for a
 * resource id, Uri, File or URL and wraps the builder in a GlideRequest. Callers chain
 * GlideRequest options such as caching, placeholder and error images, then call into to start the
 * load. cancel and cleanCache act on Glide directly, outside any request.
 */
package cn.com.ralvazo.easymakeapp.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.img.IImageLoader;
import cn.com.ralvazo.widget.tools.img.ILoadRequest;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideImageLoader implements IImageLoader<GlideImageLoader.GlideRequest>{

    @Override
    public void cancel(ImageView view) {
        try {
            // Any exception thrown while clearing the view's pending request is swallowed, so
            // cancel never throws from here.
            Glide.clear(view);
        }catch (Exception ex){}
    }

    @Override
    public void cleanCache(Context context) {
        // The application context is used so the lookup does not depend on the caller's context.
        // Glide expects clearDiskCache to run off the main thread, so callers must not call this
        // on the UI thread.
        Glide.get(context.getApplicationContext()).clearDiskCache();
    }

    @Override
    public GlideImageLoader.GlideRequest load(Context context, int resId) {
        // The int is boxed so that Glide's load(Integer) overload treats it as a resource id.
        return new GlideRequest(Glide.with(context).load(Integer.valueOf(resId)));
    }

    @Override
    public GlideImageLoader.GlideRequest load(Context context, Uri uri) {
        return new GlideRequest(Glide.with(context).load(uri));
    }

    @Override
    public GlideImageLoader.GlideRequest load(Context context, File file) {
        return new GlideRequest(Glide.with(context).load(file));
    }

    @Override
    public GlideImageLoader.GlideRequest load(Context context, final String url) {
        // Only URL loads get a listener, so only URL failures are logged with the URL, the
        // exception and isFirstResource.
        return new GlideRequest(Glide.with(context).load(url).listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                LogUtils.e("GlideRequest","onException=>"+url+" 异常信息 "+ e + isFirstResource);
                // Returning false lets Glide carry on with its default failure handling, such as
                // showing the error drawable when one is set.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false leaves it to Glide to put the loaded image into the target.
                return false;
            }
        }));
    }

    public static class GlideRequest implements ILoadRequest {

        /**
         * The wrapped Glide builder. Every option method changes it in place and returns this, so
         * calls can be chained.
         */
        DrawableRequestBuilder builder;

        public GlideRequest(DrawableRequestBuilder builder){
            this.builder = builder;
        }

        @Override
        public ILoadRequest cache(boolean cache) {
            // cache(false) skips both the memory and disk caches. cache(true) keeps memory caching
            // and stores the transformed result on disk (RESULT), not the source image.
            builder.skipMemoryCache(!cache)
                    .diskCacheStrategy(cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE);
            return this;
        }

        @Override
        public ILoadRequest doneAnimate() {
            builder.dontAnimate();
            return this;
        }

        @Override
        public ILoadRequest error(int resId) {
            // 0 is never a valid resource id, so it means no error image and leaves the builder
            // unchanged.
            if(resId != 0)
                builder.error(resId);
            return this;
        }

        @Override
        public ILoadRequest error(Drawable errorDrawable) {
            if(errorDrawable != null)
                builder.error(errorDrawable);
            return this;
        }

        @Override
        public void into(ImageView view) {
            builder.into(view);
        }
        @Override
        public void into(Object target) {
            // Only Glide Target objects are accepted. Any other object is ignored and no load
            // starts.
            if(target instanceof Target){
                builder.into((Target) target);
            }
        }

        @Override
        public ILoadRequest placeholder(int resId) {
            // A resource id of 0 means no placeholder, as in error(int).
            if(resId != 0)
                builder.placeholder(resId);
            return this;
        }

        @Override
        public ILoadRequest placeholder(Drawable placeholderDrawable) {
            if(placeholderDrawable != null)
                builder.placeholder(placeholderDrawable);
            return this;
        }
    }

}
