/*
 * Shows a titled strip of recommended accounts taken from a news item's mpAccountList. initView
 * overrides the base hook and inflates the layout, and bindData relies on that binding. bindData
 * sets the icon and title, rebuilds one slide item per account with its avatar, name and a themed
 * label, and wires the more button. Clicking an item opens that account's blog home page by uid.
 * Clicking the label only reports the click.
 */
package com.drabetro.client.view.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ReportRecommendReportBinding;
import com.drabetro.client.databinding.ReportRecommendReporterSlideItemBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ReportRecommendReporterView extends BaseNewsItemView<NewsItemEntity> {
    private ReportRecommendReportBinding binding;
    private NewsItemEntity entity;

    public ReportRecommendReporterView(Context context) {
        this(context, null);
    }

    @Override
    protected void initView(Context context) {
        binding = ReportRecommendReportBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    public ReportRecommendReporterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        // The entity is stored before the empty check, so it is kept even when nothing is rebound.
        this.entity = entity;
        // With no accounts the method returns before touching any view, so whatever the previous
        // bind showed stays on screen.
        if (entity.mpAccountList == null || entity.mpAccountList.size() == 0) {
            return;
        }
        NewsItemStyle.setSlideIcon(getContext(), binding.ivComponentIcon, entity);
        binding.tvTitle.setText(entity.title);
        binding.tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));

        LinearLayout layout = binding.slideView;
        // Old items are removed first so that rebinding a reused view does not stack duplicate
        // entries.
        layout.removeAllViews();
        for (int i = 0; i < entity.mpAccountList.size(); ++i) {
            MpAccountEntity mpAccount = entity.mpAccountList.get(i);
            ReportRecommendReporterSlideItemBinding itemBinding = ReportRecommendReporterSlideItemBinding.inflate(LayoutInflater.from(getContext()));
            // Every item keeps the padding from its layout except the last one, whose padding is
            // set to zero on all sides.
            if (i == entity.mpAccountList.size() - 1) {
                itemBinding.llLayout.setPadding(0, 0, 0, 0);
            }
            View view = itemBinding.getRoot();
            // mpAccount is a fresh local in each iteration, so each item's listener opens its own
            // account's uid.
            view.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), mpAccount.uid);
                ClickTracker.trackViewOnClick(v);
            });
            // Avatars are disk-cached as decoded resources. A placeholder shows while the image
            // loads, and a not-found icon shows if loading fails.
            Glide.with(getContext()).load(mpAccount.avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_1_1).error(R.mipmap.icon_default_not_found_1_1)
                    .into(itemBinding.ivBlogAvatar);
            itemBinding.tvTitle.setText(mpAccount.mpName);
            // The label text uses the theme colour from AppData. The same colour is also passed to
            // ViewUtils.setBackground, together with a white colour.
            itemBinding.tvAttention.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            itemBinding.tvAttention.setText("@ TA");
            ViewUtils.setBackground(getContext(), itemBinding.tvAttention, 1, AppData.getThemeColor(getContext()), "#ffffff", 30);

            itemBinding.tvAttention.setOnClickListener(v -> {
                ClickTracker.trackViewOnClick(v);

            });

            layout.addView(view);
        }
        binding.rlMore.setOnClickListener(v -> {
            // Opens the common activity with the extra firstIndex set to 1 and the code 16 passed
            // to ActivityUtils.startCommonActivity.
            ActivityUtils.startCommonActivity(getContext(), new Intent().putExtra("firstIndex", 1), 16);
            ClickTracker.trackViewOnClick(v);

        });

    }
}
