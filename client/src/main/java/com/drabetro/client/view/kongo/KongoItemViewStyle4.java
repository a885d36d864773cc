/*
 * Builds a horizontal row of kongo items. Each inflated item gets an equal share of the screen
 * width minus a start inset, a wrap-content height, the entry title, and a Glide-loaded icon with
 * a default fallback image. Clicks go first to the inherited itemClick and then to the analytics
 * click tracker.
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
import com.drabetro.client.databinding.KongoItemViewStyle4Binding;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class KongoItemViewStyle4 extends KongoItemComponentStyle {

    public KongoItemViewStyle4(Context context) {
        super(context);
    }

    public KongoItemViewStyle4(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * A null entity or list returns early and keeps the current children. An empty list clears the
     * row and adds nothing.
     */
    public void bindData(final MenuNewsEntity menuNewsEntity, int perRowSize) {
        if (menuNewsEntity == null || menuNewsEntity.kongos == null) {
            return;
        }
        removeAllViews();
        int marginStart = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        int width = DeviceUtils.getScreenWidth(getContext()) - marginStart;
        // perRowSize must be positive, and integer division floors the share. For example, a 1080
        // px screen, a 20 px inset and perRowSize 4 give each item 265 px.
        width = width / perRowSize;
        //高度wrap_content
        LayoutParams layoutParams = new LayoutParams(width, -2);
        layoutParams.width = width;
        for (int i = 0; i < menuNewsEntity.kongos.size(); i++) {
            final KongoEntity kongoEntity = menuNewsEntity.kongos.get(i);
            KongoItemViewStyle4Binding binding = KongoItemViewStyle4Binding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            addView(root, layoutParams);
            binding.tvName.setText(kongoEntity.title);
            // The default icon shows while the image loads and again if the load fails. RESOURCE
            // keeps only the decoded result in the disk cache.
            Glide.with(getContext())
                    .load(kongoEntity.icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.default_user_icon)
                    .error(R.mipmap.default_user_icon)
                    .into(binding.ivThumb);
            //监听
            root.setOnClickListener(view -> {
                itemClick(kongoEntity);
                ClickTracker.trackViewOnClick(view);
            });
        }
    }

}
