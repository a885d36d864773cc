/*
 * A FrameLayout card whose bindData loads the entity's icon with Glide, hands its posts to the
 * rolling view with one-line titles, and shows or hides the see-more button by slipType.
 */
package com.drabetro.client.view.newsflash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.NewsFlashView4Binding;
import com.drabetro.client.utils.ActivityUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class NewsFlashView4 extends FrameLayout {

    private NewsFlashView4Binding binding;

    public NewsFlashView4(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor routes here, so initView inflates the layout once.
     */
    public NewsFlashView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // No parent is passed, so the root's layout params are dropped and FrameLayout defaults to
        // match_parent in both directions.
        binding = NewsFlashView4Binding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    public void bindData(NewsItemEntity entity) {
        // Returns early with no change to the children when posts are absent. entity must be
        // non-null.
        if (entity.extra == null || entity.extra.posts == null) {
            return;
        }
        String icon= "";
        if(entity.component!=null){
            icon=entity.component.icon;
        }
        Glide.with(getContext()).load(icon).into(binding.ivNewsFlash);
        // 1 is the line setting, which in AutoRollView.bindData limits each title to a single
        // line.
        binding.autoRollView.bindData(entity.extra.posts,1);
        if (entity.slipType==0){
            // An INVISIBLE button still takes up its space but gets no touches, so the click
            // handler matters only when slipType is nonzero.
            binding.ivSeeMore.setVisibility(View.INVISIBLE);
        }else {
            binding.ivSeeMore.setVisibility(View.VISIBLE);
        }
        binding.ivSeeMore.setOnClickListener(v -> {
            ActivityUtils.openMore(getContext(),entity);
            ClickTracker.trackViewOnClick(v);
        });
    }
}
