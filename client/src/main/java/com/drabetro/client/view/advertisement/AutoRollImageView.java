/*
 * A ViewFlipper with one centre-cropped ImageView per ad URL, loaded through Glide, fading between
 * them. bindData throws away the previous pictures and builds the new set.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.StartAdEntity;

/**
 * Start-ad poster: the ad's pictures in turn, spread over its display time.
 */
public class AutoRollImageView extends ViewFlipper {

    public AutoRollImageView(Context context) {
        this(context, null);
    }

    public AutoRollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.alpha_enter500);
        setOutAnimation(context, R.anim.alpha_leave500);
    }

    public void bindData(StartAdEntity entity) {
        // Null, or no URLs: the current pictures stay as they are.
        if (entity == null || entity.showUrls == null || entity.showUrls.isEmpty()) {
            return;
        }
        // Flipping stops before the children are replaced and starts again only if there are
        // several pictures.
        stopFlipping();
        removeAllViews();
        for (String url : entity.showUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RESOURCE caches the decoded, transformed image on disk.
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (entity.showUrls.size() > 1) {
            // With timeSize 6 and 3 URLs each picture shows 6*1000/3 = 2000 ms. A timeSize below 1
            // counts as 1 second.
            setFlipInterval(Math.max(1, entity.timeSize) * 1000 / entity.showUrls.size());
            startFlipping();
        }
    }
}
