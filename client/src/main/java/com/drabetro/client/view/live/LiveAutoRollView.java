/*
 * Shows a list of news items as a vertically cycling strip. init sets a 4000 ms flip interval and
 * loads the marquee in and out animations once, at construction. bindData replaces every child
 * with one inflated title row per item, and starts flipping when there are at least two rows.
 * Tapping a row marks the item read in shared preferences, posts a ReadEvent, opens the detail
 * screen and reports the click to the tracker.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.RollingLiveItemViewBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveAutoRollView extends ViewFlipper {

    private Context mContext;
    private int interval = 4000;
    private int animDuration = 500;
    private OnItemClickListener onItemClickListener;
    private boolean isSetAnimDuration = false;

    public LiveAutoRollView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveAutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    public void bindData(List<com.drabetro.client.data.model.NewsItemEntity> list, int style) {
        // A null or empty list returns before removeAllViews, so rows from the previous bind stay
        // on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NewsItemEntity newsItemEntity = list.get(i);
            RollingLiveItemViewBinding binding = RollingLiveItemViewBinding.inflate(LayoutInflater.from(mContext));
            View view = binding.getRoot();
            // Each listener captures its own loop entity. It saves true under the key made of
            // postId followed by "isRed", then posts a ReadEvent for that postId and opens the
            // detail screen.
            view.setOnClickListener((v) -> {
                SharedPreferencesHelper.getInstance(getContext()).saveKey(newsItemEntity.postId + "isRed", true);
                EventBus.getDefault().post(new ReadEvent(newsItemEntity.postId));
                ActivityUtils.startDetailActivity(getContext(), new Intent(), newsItemEntity);
                ClickTracker.trackViewOnClick(v);
            });
            // Style 1 limits titles to one line; any other style keeps the layout's line limit.
            if(style ==1){
                binding.title.setMaxLines(1);
            }
            binding.title.setText(newsItemEntity.title);
            // Items whose isRed flag is set get the dimmer quaternary colour; others get the
            // primary text colour.
            binding.title.setTextColor(ContextCompat.getColor(getContext(), newsItemEntity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
            addView(view);
        }
        // A single row has nothing to cycle, so flipping is only started for two or more rows.
        if(size != 1){
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
