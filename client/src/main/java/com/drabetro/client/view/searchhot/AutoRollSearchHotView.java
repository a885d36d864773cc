/*
 * Cycles through hot search words in a ViewFlipper, one row per word. The rows slide in and out
 * with the marquee animations loaded at construction. bindData replaces the rows and starts
 * flipping when there is more than one word, and tapping a row opens SearchActivity with that
 * word. The two colour methods recolour the title of every current row, either to a fixed white
 * tint or back to the configured search bar colour.
 */
package com.drabetro.client.view.searchhot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.RollingSearchHotsViewBinding;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * 轮播热门搜索
 */
public class AutoRollSearchHotView extends ViewFlipper {

    private Context mContext;
    private boolean isSetAnimDuration = false;
    /**
     * Time between flips in milliseconds, so each word stays on screen for four seconds.
     */
    private int interval = 4000;
    private int animDuration = 500;

    public AutoRollSearchHotView(Context context) {
        super(context);

        init(context, null, 0);
    }

    public AutoRollSearchHotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {

        // The context is kept for inflating rows and for building the search intent inside click
        // handlers.
        mContext = context;
        //设置播放间隔时间
        setFlipInterval(interval);
        //构建Animation对象，注意这里使用的是AnimationUtils
        Animation rInAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            rInAnim.setDuration(animDuration);
        }
        //设置开始进入View动画效果
        setInAnimation(rInAnim);

        //构建Animation对象，注意这里使用的是AnimationUtils
        Animation rOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            rOutAnim.setDuration(animDuration);
        }
        //设置结束离开View动画效果
        setOutAnimation(rOutAnim);

    }


    public void bindData(List<String> words) {
        // Null or empty input leaves the existing rows and the flipping state unchanged.
        if (words == null || words.size() == 0) return;

        removeAllViews();

        int length = words.size();       //热词数量

        for (int i = 0; i < length; i++) {
            String word = words.get(i);
            RollingSearchHotsViewBinding binding = RollingSearchHotsViewBinding.inflate(LayoutInflater.from(mContext));
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("word", word);
                    // The intent is handed to AnimationUtil.setActivityAnimation with 0 as the
                    // last argument. Nothing in this handler calls startActivity directly.
                    AnimationUtil.setActivityAnimation(mContext, intent, 0);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            // Without a configured search bar colour, the title keeps the colour from its layout.
            if (!StringUtils.isEmpty(AppData.getSearchBarTextColor(mContext))) {
                binding.title.setTextColor(Color.parseColor(AppData.getSearchBarTextColor(mContext)));
            }
            binding.title.setText(word);
            addView(binding.getRoot());            //将条目添加到ViewFlipper中
        }

        // A single word is shown without animation. With two or more words, the flipper starts
        // cycling at the set interval.
        if (length != 1) {
            startFlipping();
        }


    }

    public void setChildViewsTextWhite() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is a row inflated in bindData, so looking up R.id.title in a child finds
            // its TextView.
            TextView textView = getChildAt(i).findViewById(R.id.title);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_35));
        }
    }

    public void setChildViewsTextThemeColor() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = getChildAt(i).findViewById(R.id.title);
            if (!StringUtils.isEmpty(AppData.getSearchBarTextColor(mContext))) {
                textView.setTextColor(Color.parseColor(AppData.getSearchBarTextColor(mContext)));
            } else {
                // When no search bar colour is configured this falls back to a dark grey, whereas
                // bindData leaves the layout colour in that case.
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
