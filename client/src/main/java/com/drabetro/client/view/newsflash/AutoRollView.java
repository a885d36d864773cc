/*
 * A ViewFlipper that rotates news items with marquee slide animations, flipping every 4000 ms. The
 * constructors load the animations through init. bindData then builds one page per item, where
 * tapping a title marks that item read and opens its detail screen. Flipping starts only when
 * there are two or more pages.
 */
package com.drabetro.client.view.newsflash;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.RollingNewsItemViewBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * 自动轮播
 */
public class AutoRollView extends ViewFlipper {

    private Context mContext;
    private boolean isSetAnimDuration = false;
    /**
     * Field initializers run after super() returns and before init, so init sees 4000 ms here and
     * isSetAnimDuration as false.
     */
    private int interval = 4000;
    private int animDuration = 500;

    public AutoRollView(Context context) {
        super(context);
        init(context, null, 0);
    }


    public AutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        //设置view切换时间间隔
        setFlipInterval(interval);

        // 开始入场动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        // animDuration overrides the durations in the anim resources only when isSetAnimDuration
        // is true.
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
     * A null or empty list returns before removeAllViews, so pages from the previous bind stay and
     * keep flipping. A maxline of 1 limits each title to one line, and any other value keeps the
     * layout's own setting.
     */
    public void bindData(List<NewsItemEntity> list, int maxline) {
        if (list == null || list.size() == 0) {
            return;
        }
        removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NewsItemEntity entity = list.get(i);
            // Inflating without a parent drops the layout root's params, and ViewFlipper's addView
            // then supplies its defaults.
            RollingNewsItemViewBinding binding = RollingNewsItemViewBinding.inflate(LayoutInflater.from(mContext));
            // The lambda captures this iteration's entity and binding, so each page marks,
            // restyles and opens its own item. The whole list, not just this item, is passed to
            // the voice filter.
            binding.title.setOnClickListener(v -> {
                IsReadUtil.setReadied(getContext(), entity.postId);
                IsReadUtil.setTitleIsRead(getContext(),true,binding.title);
                //过滤列表中不是音乐的
                entity.voiceList = ActivityUtils.filterVoiceList(list);
                //如果是专辑
                if ("audio_album".equals(entity.contentType)) {
                    // Album items get cposition set to -1 before the entity is handed to the
                    // detail screen.
                    entity.cposition = -1;
                }
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(v);
            });
            if (maxline==1){
                binding.title.setMaxLines(1);
            }
            binding.title.setText(entity.title);
            // At bind time the read styling is keyed by postId, while the click path passes true
            // right after setReadied.
            IsReadUtil.setTitleIsRead(getContext(),entity.postId,binding.title);
            NewsItemStyle.setDate(binding.tvDate, entity, getContext());
            addView(binding.getRoot());
        }
        // A single page stays still, and two or more start the flip timer.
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
