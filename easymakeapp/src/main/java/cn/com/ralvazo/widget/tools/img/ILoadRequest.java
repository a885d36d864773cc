/*
 * A chainable image request: option setters return a request so calls can be chained, and into
 * sends the result to an ImageView or another target object.
 */
package cn.com.ralvazo.widget.tools.img;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ILoadRequest {

    ILoadRequest placeholder(Drawable placeholder);

    ILoadRequest placeholder(int placeholderResId);

    ILoadRequest error(Drawable error);

    ILoadRequest error(int errorResId);

    ILoadRequest doneAnimate();

    ILoadRequest cache(boolean cacheEnabled);

    void into(ImageView imageView);

    void into(Object object);

}
