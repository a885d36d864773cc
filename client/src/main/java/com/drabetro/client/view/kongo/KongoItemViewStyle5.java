/*
 * Fills a horizontal row with kongo items, each sized to an equal share of the screen width. Every
 * item shows a title and a Glide-loaded icon, and it forwards clicks to itemClick and then to the
 * analytics tracker. The fillMode argument lets a short row stretch its items to fill the width
 * instead of leaving them left-aligned.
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
import com.drabetro.client.databinding.KongoItemViewStyle5Binding;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class KongoItemViewStyle5 extends KongoItemComponentStyle {

    public KongoItemViewStyle5(Context context) {
        super(context);
    }

    public KongoItemViewStyle5(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param fillMode kongo按钮填入模式 不填/0-居左靠齐  1- 充满页面
     */
    public void bindData(final MenuNewsEntity menuNewsEntity, int perRowSize, int fillMode) {
        // A null, missing or empty list returns before removeAllViews, so the previous items stay
        // visible.
        if (menuNewsEntity == null || menuNewsEntity.kongos == null || menuNewsEntity.kongos.size() == 0) {
            return;
        }
        removeAllViews();
        int marginStart = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        int width = DeviceUtils.getScreenWidth(getContext()) - marginStart;
        // Integer division floors the share. With a 1080 px screen, a 20 px inset and 4 per row,
        // each item is 265 px wide.
        width = width / perRowSize;
        //高度wrap_content
        LayoutParams layoutParams = new LayoutParams(width, -2);
        // Weight applies only when the row is short and fillMode is 1. All items share these
        // params, so each gets weight 1 and the leftover width is split evenly. For example, with
        // perRowSize 4 and two items, each item grows beyond 265 px by half of the unused space.
        if (menuNewsEntity.kongos.size() < perRowSize && fillMode == 1) {
            layoutParams.weight = 1;
        }

        for (int i = 0; i < menuNewsEntity.kongos.size(); i++) {
            final KongoEntity kongoEntity = menuNewsEntity.kongos.get(i);
            KongoItemViewStyle5Binding binding = KongoItemViewStyle5Binding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            addView(root, layoutParams);
            binding.tvName.setText(kongoEntity.title);
            Glide.with(getContext()).
                    load(kongoEntity.icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivThumb);
            //监听
            root.setOnClickListener(view -> {
                // Click handling runs before analytics tracking.
                itemClick(kongoEntity);
                ClickTracker.trackViewOnClick(view);
            });
        }
    }

}
