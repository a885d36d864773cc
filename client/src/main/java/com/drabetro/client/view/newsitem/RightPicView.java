/*
 * Builds the row in code, with a title that takes the width left over and a fixed-size thumbnail
 * after it. bindData sets the title, applies the read styling through IsReadUtil, then loads the
 * thumbnail with Glide.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.IsReadUtil;

/**
 * Compact news row: up to two lines of title with a small 4:3 picture on the right. Read items
 * have the greyed title.
 */
public class RightPicView extends LinearLayout {
    private final TextView tvTitle;
    private final ImageView ivThumb;

    public RightPicView(Context context) {
        this(context, null);
    }

    public RightPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        // The id lets other code find the title with findViewById.
        tvTitle.setId(R.id.tvTitle);
        tvTitle.setMaxLines(2);
        tvTitle.setTextSize(15);
        // Zero width with weight 1 gives the title all the width that the thumbnail and its margin
        // leave.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int height = getResources().getDimensionPixelSize(R.dimen.qb_px_63);
        // Width comes from height in integer math, for example 63 px high gives 63 * 4 / 3 = 84 px
        // wide.
        LayoutParams thumbParams = new LayoutParams(height * 4 / 3, height);
        thumbParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        addView(ivThumb, thumbParams);
    }

    public void bindData(NewsItemEntity entity) {
        tvTitle.setText(entity.title);
        IsReadUtil.setTitleIsRead(getContext(), entity.isRed, tvTitle);
        // Shows the placeholder while loading and the not-found image if the load fails; RESOURCE
        // caches the decoded result on disk.
        Glide.with(getContext()).load(entity.thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3).error(R.mipmap.icon_default_not_found_4_3).into(ivThumb);
    }
}
