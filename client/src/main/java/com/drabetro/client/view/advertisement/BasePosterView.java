package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabetro.client.data.model.Poster;
import com.drabetro.client.post.PosterCloseInterface;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Base of the ad cards in the lists: the subclass builds its views in initView and fills them in
 * initData; a tap opens the ad through openAdDetail.
 */
public abstract class BasePosterView extends FrameLayout {

    public BasePosterView(Context context) {
        this(context, null);
    }

    public BasePosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void initData(Poster poster, PosterCloseInterface closeInterface);

    protected void openAdDetail(Context context, Poster poster) {
        ActivityUtils.openAdDetail(context, poster);
    }
}
