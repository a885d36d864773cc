/*
 * Fills a horizontal row with one inflated cell per KongoEntity. Each cell has a name, an icon
 * loaded by Glide, and a click handler that calls the base class's itemClick and then records the
 * click. The cell width is computed once per bind from the screen width, so perRowSize cells fill
 * the row. A row with fewer entities leaves the rest of the row empty instead of widening its
 * cells.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.databinding.KongoItemViewStyle2Binding;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * One row of round kongo icons with their names, each an equal share of the screen width.
 */
public class KongoItemViewStyle2 extends KongoItemComponentStyle {

    public KongoItemViewStyle2(Context context) {
        this(context, null);
    }

    public KongoItemViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * perRowSize must be positive.
     */
    public void bindData(final MenuNewsEntity menuNewsEntity, int perRowSize) {
        // A null entity or list returns before removeAllViews, so the cells from the previous bind
        // stay. An empty list does clear the row.
        if (menuNewsEntity == null || menuNewsEntity.kongos == null) {
            return;
        }
        removeAllViews();
        // The screen width minus the qb_px_20 side space is divided by perRowSize using integer
        // division. For example, 1080 px minus 20 px over 4 per row gives 265 px per cell.
        int width = (DeviceUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_20)) / perRowSize;
        for (final KongoEntity kongoEntity : menuNewsEntity.kongos) {
            // The cell is inflated without a parent, so its size comes from the LayoutParams given
            // to addView and not from its XML root.
            KongoItemViewStyle2Binding binding = KongoItemViewStyle2Binding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            addView(root, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
            binding.tvName.setText(kongoEntity.title);
            // RESOURCE caches only the decoded result on disk. The same default icon is used as
            // placeholder and on error, so a missing or failed icon still shows an image.
            Glide.with(getContext()).load(kongoEntity.icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).into(binding.ivThumb);
            root.setOnClickListener(view -> {
                itemClick(kongoEntity);
                ClickTracker.trackViewOnClick(view);
            });
        }
    }
}
