/*
 * Binds each learning-center section into a card: it styles and titles the card by its centerType,
 * then rebuilds the card's rows from the section's entities. Rows of a "recentClass" section use
 * the recent-row layout and open the course learning page; rows of any other section use the
 * review-row layout and open the course detail page. Both row kinds derive their date text from
 * courseTimeType and status. Review rows also measure how many lines their title wraps to, through
 * getTitleLine, and move the date line to match.
 */
package com.drabetro.client.ui.course.center;

import android.content.Intent;
import android.graphics.Color;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.LearningCenterItemEntity;
import com.drabetro.client.data.model.LearningCenterItemModel;
import com.drabetro.client.databinding.LearnCenterItemRecentBinding;
import com.drabetro.client.databinding.LearnCenterItemReviewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class LearnCenterAdapter extends BaseQuickAdapter<LearningCenterItemModel, BaseViewHolder> {

    /**
     * layoutResId is the section card layout; it must contain the llVertical, llAdd and tvTitle
     * views that convert looks up.
     */
    public LearnCenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningCenterItemModel item) {
        // Null or empty sections only have the previous title and rows cleared.
        if (item == null || item.items.size() == 0) {
            ((LinearLayout) helper.getView(R.id.llAdd)).removeAllViews();
            ((TextView) helper.getView(R.id.tvTitle)).setText("");
            return;
        }
        LinearLayout itemView = helper.getView(R.id.llVertical);
        LinearLayout addView = helper.getView(R.id.llAdd);
        TextView title = helper.getView(R.id.tvTitle);
        title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));

        LinearLayout.LayoutParams itemViewParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        // A centerType that matches none of these three branches leaves the title, background and
        // margins as the recycled view last had them. Its rows still get built below as review
        // rows.
        if (item.centerType.equals("recentClass")) {
            title.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0, 0);
            title.setText(getContext().getString(R.string.recent_learning));
            // Only the recent section adds a top margin above its rows and uses a flat background
            // with two rounded corners. The other two sections share the card style and side
            // margins.
            LinearLayout.LayoutParams addParams = (LinearLayout.LayoutParams) addView.getLayoutParams();
            addParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0);
            ViewUtils.setBackground(getContext(), itemView, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 0, 0, 10, 10, 0);
            itemViewParams.setMargins(0, 0, 0, 0);
        } else if (item.centerType.equals("learnings")) {
            title.setText(getContext().getString(R.string.learning));
            ViewUtils.setNewsItemCardStyleBackground(getContext(), itemView);
            itemViewParams.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_5), getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0);
        } else if (item.centerType.equals("reviews")) {
            title.setText(getContext().getString(R.string.learning_review));
            ViewUtils.setNewsItemCardStyleBackground(getContext(), itemView);
            itemViewParams.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_5), getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0);
        }
        // Holder views are recycled between sections, so old rows must be removed first, or they
        // pile up under the new ones.
        addView.removeAllViews();
        int size = item.items.size();
        for (int x = 0; x < size; x++) {
            LearningCenterItemEntity entity = item.items.get(x);
            // The section type, not the entity, picks the row layout, so every row in one section
            // looks the same.
            if (item.centerType.equals("recentClass")) {
                LearnCenterItemRecentBinding binding = LearnCenterItemRecentBinding.inflate(LayoutInflater.from(getContext()));
                View view = binding.getRoot();
                // The lambda captures this iteration's entity, so each row opens its own postId.
                view.setOnClickListener(view1 -> {
                    ActivityUtils.startCourseLearnActivity(getContext(), new Intent(), "", entity.postId);
                    ClickTracker.trackViewOnClick(view1);
                });
                Glide.with(getContext()).load(entity.thumb).placeholder(R.mipmap.icon_default_4_3).error(R.mipmap.icon_default_4_3).into(binding.ivThumb);
                binding.title.setText(entity.alias);

                // A courseTimeType of 0 always shows the long-term label. Otherwise status 0 shows
                // the start time, 1 shows the end time, and any other value shows the ended label,
                // so status 2 reads as ended.
                if (entity.courseTimeType == 0) {
                    binding.tvDate.setText(getContext().getString(R.string.long_term_courses));
                } else {
                    if (entity.status == 0) {
                        binding.tvDate.setText(getContext().getString(R.string.course_start_time) + ": " + entity.startTimeStr);
                    } else if (entity.status == 1) {
                        binding.tvDate.setText(getContext().getString(R.string.end_time) + ": " + entity.endTimeStr);
                    } else {
                        binding.tvDate.setText(getContext().getString(R.string.course_has_ended));
                    }
                }
                // Color.parseColor throws IllegalArgumentException if the theme colour string is
                // not in a parseable colour format.
                binding.tvLearned.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                // For example, with studyPercent 45 the text is the learned label followed by
                // "45%".
                binding.tvLearned.setText(getContext().getString(R.string.learned) + entity.studyPercent + "%");
                ViewUtils.setBackground(getContext(), binding.rlBg, 0,
                        R.color.color_F5F6FB,
                        R.color.color_F5F6FB,
                        10);
                addView.addView(view);
            } else {
                LearnCenterItemReviewBinding binding = LearnCenterItemReviewBinding.inflate(LayoutInflater.from(getContext()));
                View view = binding.getRoot();
                view.setOnClickListener(view1 -> {
                    ActivityUtils.startDetailActivity(getContext(), new Intent(), new DetailParams(false, entity.postId, "course"));
                    ClickTracker.trackViewOnClick(view1);
                });
                Glide.with(getContext()).load(entity.thumb).placeholder(R.mipmap.icon_default_4_3).error(R.mipmap.icon_default_4_3).into(binding.ivThumb);
                binding.title.setText(entity.alias);
                // For example, with 3 learned of 10 total, the text reads learned label, 3, hours
                // label, " / ", total label, 10, hours label.
                binding.tvLearned.setText(getContext().getString(R.string.learned) + entity.learnedClassCount + getContext().getString(R.string.lesson_hours) + " / " + getContext().getString(R.string.total) + entity.classTotal + getContext().getString(R.string.lesson_hours));

                if (entity.courseTimeType == 0) {
                    binding.tvDate.setText(getContext().getString(R.string.long_term_courses));
                } else {
                    if (entity.status == 0) {
                        binding.tvDate.setText(getContext().getString(R.string.course_start_time) + ": " + entity.startTimeStr);
                    } else if (entity.status == 1) {
                        binding.tvDate.setText(getContext().getString(R.string.end_time) + ": " + entity.endTimeStr);
                    } else {
                        // Ended review rows drop the progress text set above and show only the
                        // ended label.
                        binding.tvLearned.setText("");
                        binding.tvDate.setText(getContext().getString(R.string.course_has_ended));
                    }
                }
                addView.addView(view);

                // A title that wraps past one line pushes the date below the progress text with a
                // small top margin. A one-line title lets the date sit on the thumbnail's bottom
                // edge instead.
                int tLine = getTitleLine(binding.title);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvDate.getLayoutParams();
                if (tLine > 1) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.tvLearned);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.ivThumb);
                    // Passing 0 as the anchor clears that rule, so only one of the two placements
                    // is active at a time.
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, 0);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.ivThumb);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ivThumb);
                }
            }
        }
    }

    /**
     * Counts lines by laying the text out with the view's own paint at a computed width, not the
     * view's measured width. The row was only just added, so it has not been measured yet.
     */
    private int getTitleLine(TextView textView) {
        TextPaint mTextPaint = textView.getPaint();
        String str = textView.getText().toString();
        // For example, on a 1080 px screen where the dimension resolves to 300 px, the title wraps
        // at 780 px.
        int canvasWidth = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_146);
        StaticLayout mStaticLayout = StaticLayout.Builder.obtain(str, 0, str.length(), mTextPaint, canvasWidth).build();
        return mStaticLayout.getLineCount();
    }
}
