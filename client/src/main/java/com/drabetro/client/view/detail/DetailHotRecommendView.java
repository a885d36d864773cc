/*
 * Rebuilds the block from scratch on each bindData call: old children are cleared, then a heading
 * is added, then one card per entity from NewsItemStyle, in list order. Each card's click handler
 * holds its own entity, so a tap opens that item and then reports the click to the analytics
 * tracker. A null or empty list leaves the view with no children, not even the heading.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * "Hot recommendations" block under a detail page: a heading and one news card per item; a tap
 * opens the item.
 */
public class DetailHotRecommendView extends LinearLayout {

    public DetailHotRecommendView(Context context) {
        this(context, null);
    }

    public DetailHotRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(List<NewsItemEntity> list) {
        // Clearing comes before the empty check, so a repeated bind replaces the old content
        // instead of adding to it.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        TextView title = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // Bottom padding is zero so the first card sits directly under the heading.
        title.setPadding(padding, padding, padding, 0);
        title.setTextSize(17);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        title.setText(R.string.views_hot_recommend);
        addView(title);
        for (NewsItemEntity entity : list) {
            View item = NewsItemStyle.createNewsItemView(getContext(), entity);
            // The enhanced-for variable is fresh on each pass, so each lambda opens its own card's
            // entity and not the last one in the list.
            item.setOnClickListener(v -> {
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(v);
            });
            addView(item);
        }
    }
}
