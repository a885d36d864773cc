/*
 * A ViewFlipper holding one inflated title row per booked entity. bindData rebuilds the rows, and
 * when there is more than one it flips every 4 s with the marquee in and out animations.
 */
package com.drabetro.client.view.autorollbooking;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.RollingLiveItemViewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Rolling list of the user's booked lives on the mine page, one title at a time; a tap opens the
 * live.
 */
public class AutoRollBookingView extends ViewFlipper {

    public AutoRollBookingView(Context context) {
        this(context, null);
    }

    public AutoRollBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each title stays for 4000 ms.
        setFlipInterval(4000);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
    }

    public void bindData(List<NewsItemEntity> list) {
        // Null or empty input keeps the previous rows and flipping state.
        if (list == null || list.size() == 0) {
            return;
        }
        removeAllViews();
        for (NewsItemEntity entity : list) {
            // Inflated without a parent; addView then gives the row default layout params.
            RollingLiveItemViewBinding binding = RollingLiveItemViewBinding.inflate(LayoutInflater.from(getContext()));
            binding.title.setMaxLines(1);
            binding.title.setText(entity.title);
            // Each row's listener captures its own entity. The click is recorded with ClickTracker
            // after the detail screen is started.
            binding.getRoot().setOnClickListener(v -> {
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(v);
            });
            addView(binding.getRoot());
        }
        // A single row is left still, with nothing to roll to.
        if (list.size() != 1) {
            startFlipping();
        }
    }
}
