/*
 * Builds one inflated card per course in a ViewFlipper, showing its thumbnail, alias, a date line
 * and a learned percentage in the app's theme colour. bindData removes the previous cards, and
 * only with two or more courses does it start flipping every 4 s with the marquee animations. A
 * tap on a card opens the learning screen for that course's postId.
 */
package com.drabetro.client.view.autorollcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.LearningCenterItemEntity;
import com.drabetro.client.databinding.LearnCenterItemRecentBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Rolling list of the user's current courses on the mine page, one course at a time with its
 * progress; a tap opens the course's learning screen.
 */
public class AutoRollCourseView extends ViewFlipper {

    public AutoRollCourseView(Context context) {
        this(context, null);
    }

    public AutoRollCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each course stays for 4000 ms.
        setFlipInterval(4000);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
    }

    public void bindData(List<LearningCenterItemEntity> list) {
        // Null or empty input keeps the cards already shown.
        if (list == null || list.size() == 0) {
            return;
        }
        removeAllViews();
        for (LearningCenterItemEntity entity : list) {
            LearnCenterItemRecentBinding binding = LearnCenterItemRecentBinding.inflate(LayoutInflater.from(getContext()));
            // The default 4:3 image shows while loading and also if the load fails.
            Glide.with(getContext()).load(entity.thumb).placeholder(R.mipmap.icon_default_4_3).error(R.mipmap.icon_default_4_3).into(binding.ivThumb);
            binding.title.setText(entity.alias);
            // courseTimeType 0 shows the long-term label; any other value shows endTimeStr.
            binding.tvDate.setText(entity.courseTimeType == 0 ? getContext().getString(R.string.long_term_courses) : entity.endTimeStr);
            // The theme colour is stored as a colour string; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            binding.tvLearned.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            // studyPercent 40 gives the learned label followed by "40%".
            binding.tvLearned.setText(getContext().getString(R.string.learned) + entity.studyPercent + "%");
            binding.getRoot().setOnClickListener(v -> {
                // Passes the course's postId and an empty string as the last argument.
                ActivityUtils.startCourseLearnActivity(getContext(), new Intent(), entity.postId, "");
                ClickTracker.trackViewOnClick(v);
            });
            addView(binding.getRoot());
        }
        // A single course does not flip.
        if (list.size() != 1) {
            startFlipping();
        }
    }
}
