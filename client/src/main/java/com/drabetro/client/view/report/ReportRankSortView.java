/*
 * Renders a ranked list of posts from a news item's extra posts. bindData clears the view and
 * inflates a top section, then puts rows for the first three posts into that section's root. It
 * then appends a row for each remaining post directly to this vertical layout. Each row shows its
 * one-based rank and the post title, and a click on a row is only reported to the click tracker.
 */
package com.drabetro.client.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ReportRankSortItemBinding;
import com.drabetro.client.databinding.ReportRankSortTopBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Vertical ranked list: one top section holding the first three posts, then one row for each post
 * from the fourth onward.
 */
public class ReportRankSortView extends LinearLayout {

    public ReportRankSortView(Context context) {
        this(context, null);
    }

    public ReportRankSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void bindData(NewsItemEntity entity) {
        // With fewer than four posts the method returns before removeAllViews, so earlier content
        // stays. With exactly four posts, the top section gets three rows and one row follows
        // below it.
        if (entity.extra == null || entity.extra.posts == null || entity.extra.posts.size() < 4) {
            return;
        }
        removeAllViews();
        ReportRankSortTopBinding binding = ReportRankSortTopBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        for (int i = 0; i < 3; ++i) {
            // The top binding's root is a ViewGroup, so the first three rows are nested inside it
            // rather than added to this layout.
            binding.getRoot().addView(createItemView(entity.extra.posts, entity.extra.posts.get(i), i));
        }
        // The first three posts are shown in the top section; list the rest
        for (int i = 3; i < entity.extra.posts.size(); ++i) {
            addView(createItemView(entity.extra.posts, entity.extra.posts.get(i), i));
        }
    }

    private View createItemView(List<NewsItemEntity> postList, NewsItemEntity entity, int position) {
        ReportRankSortItemBinding binding = ReportRankSortItemBinding.inflate(LayoutInflater.from(getContext()));
        // The rank is position plus one, so index 3 shows 4. Concatenating with an empty string
        // makes it text, so setText does not treat the int as a resource id.
        binding.tvRank.setText("" + (position + 1));
        binding.tvTitle.setText(entity.title);

        binding.getRoot().setOnClickListener(v -> {
            ClickTracker.trackViewOnClick(v);

        });
        return binding.getRoot();
    }
}
