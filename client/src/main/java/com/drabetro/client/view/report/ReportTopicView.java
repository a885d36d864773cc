/*
 * Lists every post in a news item's extra posts as a row with a title and a fixed, theme-coloured
 * label. A post's read state is stored in SharedPreferences under its postId followed by "isRed".
 * Each row reads that flag to dim its title. A click writes the flag, updates the title colour and
 * posts a ReadEvent on the EventBus. It then opens the detail screen with the audio entries of the
 * whole list attached.
 */
package com.drabetro.client.view.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ReportTopicHotItemBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportTopicView extends LinearLayout {

    public ReportTopicView(Context context) {
        this(context, null);
    }

    public ReportTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void bindData(NewsItemEntity entity) {
        // If extra or posts is missing, the method returns before clearing, so earlier rows stay.
        // An empty posts list clears the view and adds nothing.
        if (entity.extra == null || entity.extra.posts == null) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < entity.extra.posts.size(); ++i) {
            addView(createItemView(entity.extra.posts, entity.extra.posts.get(i), i));
        }
    }

    private View createItemView(List<NewsItemEntity> postList, NewsItemEntity entity, int position) {
        ReportTopicHotItemBinding binding = ReportTopicHotItemBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvTitle.setText(entity.title);
        // Read posts use the dimmed colour and unread posts the primary text colour. The default
        // of false means a post that was never clicked shows as unread.
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue(entity.postId + "isRed", false) ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        binding.tvLabel.setText("前沿报道-热度高战");
        binding.tvLabel.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        // Both gradient stops use the same colour from getThemeColorWithAlpha5, so the label
        // background has no visible gradient.
        ViewUtils.setLinearGradientCornerBackground(getContext(), binding.tvLabel, new int[]{Color.parseColor(AppData.getThemeColorWithAlpha5(getContext())), Color.parseColor(AppData.getThemeColorWithAlpha5(getContext()))}, 6, 6, 0, 6);

        binding.getRoot().setOnClickListener(v -> {
            SharedPreferencesHelper.getInstance(getContext()).saveKey(entity.postId + "isRed", true);
            // The flag is also set on the entity, so the colour chosen on the next line always
            // resolves to the dimmed one.
            entity.isRed = true;
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
            EventBus.getDefault().post(new ReadEvent(entity.postId));

            // voiceList is built from the full postList, not just this post, so the detail screen
            // receives the sibling entries that ActivityUtils keeps after filtering.
            entity.voiceList = ActivityUtils.filterVoiceList(postList);
            // For audio_album content, cposition is set to -1 before launch. Other content types
            // keep their existing cposition.
            if ("audio_album".equals(entity.contentType))
                entity.cposition = -1;
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            ClickTracker.trackViewOnClick(v);

        });
        return binding.getRoot();
    }
}
