/*
 * A ViewFlipper that rotates news items with marquee animations on a 4000 ms interval. bindData
 * builds one page per item from the list and also takes a parent entity. Each page's title opens
 * its own item, while every page's more button follows the parent's slipType and opens the parent.
 * Pages are rebuilt on each non-empty bind, and flipping starts only for two or more.
 */
package com.drabetro.client.view.newsflash;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.RollingNewsItemView2Binding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * 自动轮播
 */
public class AutoRollView2 extends ViewFlipper {

    private Context mContext;
    private boolean isSetAnimDuration = false;
    /**
     * These initializers run after super() returns, so init reads 4000 ms and the flag as false.
     */
    private int interval = 4000;
    private int animDuration = 500;

    public AutoRollView2(Context context) {
        super(context);
        init(context, null, 0);
    }


    public AutoRollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        //设置view切换时间间隔
        setFlipInterval(interval);

        // 开始入场动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        // animDuration replaces the resource durations only when isSetAnimDuration is true.
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        //结束出场动画
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * A null or empty list leaves earlier pages untouched. entity must be non-null when the list
     * is non-empty, because its slipType is read on every page.
     */
    public void bindData(List<NewsItemEntity> list, NewsItemEntity entity) {
        if (list == null || list.size() == 0) {
            return;
        }
        removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NewsItemEntity item = list.get(i);

            RollingNewsItemView2Binding binding = RollingNewsItemView2Binding.inflate(LayoutInflater.from(mContext));
            // findViewById checks the view itself first, and binding.title carries the id title,
            // so the listener lands on binding.title. The lambda captures this iteration's item
            // and binding.
            binding.title.findViewById(R.id.title).setOnClickListener(v -> {
                IsReadUtil.setReadied(getContext(), item.postId);
                IsReadUtil.setTitleIsRead(getContext(),true,binding.title);
                //过滤列表中不是音乐的
                item.voiceList = ActivityUtils.filterVoiceList(list);
                //如果是专辑
                if ("audio_album".equals(item.contentType)) {
                    // Album items get cposition set to -1 before the detail screen opens.
                    item.cposition = -1;
                }
                ActivityUtils.startDetailActivity(getContext(), new Intent(), item);
                ClickTracker.trackViewOnClick(v);
            });
            // A slipType of 0 makes the button INVISIBLE, which keeps its space in the row but
            // stops it from receiving touches.
            if (entity.slipType==0){
                binding.moreClick.setVisibility(View.INVISIBLE);
            }else {
                binding.moreClick.setVisibility(View.VISIBLE);
            }
            // Every page opens the same parent entity here, not the page's own item.
            binding.moreClick.setOnClickListener(v -> {
                ActivityUtils.openMore(getContext(),entity);
                ClickTracker.trackViewOnClick(v);
            });

            binding.title.setText(item.title);
            IsReadUtil.setTitleIsRead(getContext(),item.postId,binding.title);
            NewsItemStyle.setDate(binding.tvDate, item, getContext());
            addView(binding.getRoot());
        }
        // One page is left still, and two or more start the flip timer.
        if (size != 1) {
            startFlipping();
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
