/*
 * Shows one image whose content follows a small state machine. startLoading plays an animated
 * drawable. loadError shows a reload image that can be tapped, loadEmpty shows a no-data image,
 * and loadComplete hides the view. The state field records which of these ran last; it drives
 * isLoading and isError, and decides whether setClickReloadListener takes effect at once. The
 * animation startLoading uses is chosen once, in init, from a layout attribute.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;

public class LoadingImageView extends ImageView {

    static final int STATE_NONE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_ERROR = 2;
    static final int STATE_EMPTY = 3;

    /**
     * Only the load methods write this, so it reflects whichever of them was called most recently.
     */
    int state = STATE_NONE;

    /**
     * Default animation; init replaces it only when the layout attribute selects type 1.
     */
    int loadingRes = R.drawable.loading_home;

    /**
     * Guards init so it runs at most once for each instance.
     */
    boolean inited = false;

    public LoadingImageView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        if (inited) return;
        inited = true;
        setScaleType(ScaleType.CENTER_INSIDE);
        if (attrs == null) {
            loadingRes = R.drawable.loading_home;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
            // Reads index 0 of the LoadingImageView styleable. A value of 0 or a missing attribute
            // picks loading_home, and 1 picks loading_images. Any other value leaves the default
            // set above.
            int type = ta.getInt(0, 0);
            if (type == 0) {
                loadingRes = R.drawable.loading_home;
            } else if (1 == type) {
                loadingRes = R.drawable.loading_images;
            }
            // Hands the typed array back for reuse, so it must not be read after this call.
            ta.recycle();
        }
    }

    public boolean isError() {
        return this.state == STATE_ERROR;
    }

    public boolean isLoading() {
        return this.state == STATE_LOADING;
    }

    public void loadComplete() {
        state = STATE_NONE;
        // Only hides the view; the last image stays set until the next load call replaces it.
        setVisibility(GONE);
    }

    public void loadEmpty() {
        state = STATE_EMPTY;
        setVisibility(VISIBLE);
        // Drops any reload listener left from an earlier error state, so a tap on the empty image
        // calls nothing.
        setOnClickListener(null);
        setImageResource(R.drawable.no_data);
    }

    public void loadError() {
        state = STATE_ERROR;
        setVisibility(VISIBLE);
        // Uses whatever setClickReloadListener stored. If nothing has been stored yet this is
        // null, and the setter attaches the listener later.
        setOnClickListener(clickReloadListener);
        setImageResource(R.drawable.logo_reload);
    }

    private OnClickListener clickReloadListener;

    public void setClickReloadListener(OnClickListener listener) {
        this.clickReloadListener = listener;
        // Attaches the listener at once only while in the error state; otherwise loadError
        // attaches it when it runs.
        if (STATE_ERROR == state) setOnClickListener(listener);
    }

    public void startLoading() {
        state = STATE_LOADING;
        setVisibility(VISIBLE);
        setOnClickListener(null);
        // The cast on the following line requires loadingRes to be an animation drawable; the
        // animation is then started explicitly.
        setImageResource(loadingRes);
        ((AnimationDrawable) getDrawable()).start();
    }
}
