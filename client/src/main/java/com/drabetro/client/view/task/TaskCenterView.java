/*
 * Renders a titled card of task rows, one per TaskInfoDetail, and rebuilds every child each time
 * bindData is called. initData fills a map from period keys to localized labels, which bindData
 * later puts in front of each row's reward-times text. initView styles the card and builds a title
 * TextView that bindData re-adds after clearing. For each row, setReward formats three reward
 * lines, tints the "+N" part of each in the theme color and hides any line whose amount is 0.
 */
package com.drabetro.client.view.task;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.TaskConfig;
import com.drabetro.client.data.model.TaskInfoDetail;
import com.drabetro.client.databinding.TaskCenterItemBinding;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.HashMap;
import java.util.List;

public class TaskCenterView extends LinearLayout {

    private TextView titleView;
    /**
     * Maps a task's period key ("day", "week" or "month") to a localized label. Any other period
     * makes get return null, and string concatenation then prints "null" in front of the reward
     * text.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    public TaskCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView();
    }

    public TaskCenterView(Context context) {
        this(context, null);
    }

    /**
     * The constructor runs this before initView, so the labels are in place before any bindData
     * call.
     */
    private void initData() {
        hashMap.put("day", getContext().getString(R.string.today));
        hashMap.put("week", getContext().getString(R.string.this_week));
        hashMap.put("month", getContext().getString(R.string.this_month));
    }


    /**
     * The title view is created and styled here but not added. bindData adds it each time, after
     * removeAllViews has cleared the card.
     */
    private void initView() {
        ViewUtils.setBackground(getContext(), this, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 4);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_18), 0, 0);
        titleView = new TextView(getContext());
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setGravity(Gravity.START);
        titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_15), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_15), 0);
        titleView.getPaint().setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
    }

    /**
     * Each call clears the card and re-adds the title. A null or empty list hides the whole card,
     * so the re-added title is not shown either. Otherwise one freshly inflated row is appended
     * per task, in list order.
     */
    public void bindData(String titleName, List<TaskInfoDetail> list, boolean showProgress) {
        removeAllViews();
        titleView.setText(titleName);
        addView(titleView);
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            TaskInfoDetail info = list.get(i);
            TaskCenterItemBinding binding = TaskCenterItemBinding.inflate(LayoutInflater.from(getContext()));
            // The last row hides its gap line, so no divider appears under the final item.
            if (i == list.size() - 1) {
                binding.gapLine.setVisibility(View.GONE);
            }
            // The per-task bar is hidden when showProgress is set, when the task needs only one
            // step, or when the action is "read". Otherwise, for example, targetValue 5 and
            // currentValue 2 gives a bar of max 5 filled to 2.
            if (showProgress || info.targetValue == 1 || info.action.equals("read")) {
                binding.llPerTaskProgress.setVisibility(View.GONE);
            } else {
                binding.llPerTaskProgress.setVisibility(View.VISIBLE);
                binding.pbTask.setMax(info.targetValue);
                binding.pbTask.setProgress(info.currentValue);
            }
            // 任务完成，显示已完成按钮
            if (info.finished) {
                binding.tvTaskTimes.setVisibility(VISIBLE);
                ViewUtils.setBackground(getContext(), binding.tvTaskState, 1, R.color.color_D3D3D3_NoAlpha65, R.color.transparent, 100);
                binding.tvTaskState.setText(R.string.finished);
                binding.tvTaskState.setTextColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
            } else {
                // 进行中
                binding.tvTaskState.setText(R.string.to_complete);
                // Only unfinished rows get a listener. A tap hands the task's action string to
                // TaskConfig.doTask and then reports the click to the tracker.
                binding.tvTaskState.setOnClickListener(view -> {
                    TaskConfig.getInstance(getContext()).doTask(info.action);
                    ClickTracker.trackViewOnClick(view);
                });
                binding.tvTaskState.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                ViewUtils.setBackground(getContext(), binding.tvTaskState, 0, AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()), 100);
            }
            // The times line is shown for every row at this point, then hidden again when
            // showProgress is set.
            binding.tvTaskTimes.setVisibility(VISIBLE);
            // The per_task_times pattern is filled with completeTimes and rewardTimes. For period
            // "week", the this_week label comes first, followed by the formatted counts.
            String rewardStr = String.format(getContext().getString(R.string.per_task_times), info.completeTimes, info.rewardTimes);
            binding.tvTaskTimes.setText(hashMap.get(info.period) + rewardStr);
            if (showProgress) {
                binding.tvTaskTimes.setVisibility(View.GONE);
            }
            // The same per_task_times pattern is reused here for the progress counts, currentValue
            // out of targetValue.
            binding.tvPerTaskTimes.setText(String.format(getContext().getString(R.string.per_task_times), info.currentValue, info.targetValue));
            setReward(info, showProgress, binding);

            // Glide shows the placeholder icon until the task picture at info.pic has loaded into
            // the thumbnail.
            Glide.with(getContext())
                    .load(info.pic)
                    .placeholder(R.mipmap.icon_default_1_1)
                    .into(binding.ivTaskThumb);
            binding.tvTaskName.setText(info.name);
            addView(binding.getRoot());
        }
    }

    /**
     * The growth, integral and blog resource strings each take one reward amount. The method then
     * finds the "+amount" text inside each result and sets a theme-colored span over exactly that
     * text, so the resource formats must produce "+" directly followed by the number.
     */
    private void setReward(TaskInfoDetail info, boolean showProgress, TaskCenterItemBinding binding) {
        String reward_growth = getContext().getString(R.string.task_growth);
        String reward_integral = getContext().getString(R.string.task_integral);
        String reward_mp_integral = getContext().getString(R.string.blog_integral);
        reward_growth = String.format(reward_growth, info.rewardGrowth);
        reward_integral = String.format(reward_integral, info.rewardIntegral);
        reward_mp_integral = String.format(reward_mp_integral, info.rewardMpIntegral);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reward_growth);
        SpannableStringBuilder spannableStringBuilder_IT = new SpannableStringBuilder(reward_integral);
        SpannableStringBuilder spannableStringBuilder_BI = new SpannableStringBuilder(reward_mp_integral);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(getContext())));
        // With rewardGrowth 10, for example, the search is for "+10", and the span covers the
        // three characters that start at its position.
        int start = reward_growth.indexOf("+" + info.rewardGrowth);
        spannableStringBuilder.setSpan(color, start, start + ("+" + info.rewardGrowth).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvGrowthValue.setText(spannableStringBuilder);
        int start_IT = reward_integral.indexOf("+" + info.rewardIntegral);
        spannableStringBuilder_IT.setSpan(color, start_IT, start_IT + ("+" + info.rewardIntegral).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvIntegralValue.setText(spannableStringBuilder_IT);
        int start_BI = reward_mp_integral.indexOf("+" + info.rewardMpIntegral);
        spannableStringBuilder_BI.setSpan(color, start_BI, start_BI + ("+" + info.rewardMpIntegral).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvBlogValue.setText(spannableStringBuilder_BI);
        // A zero amount hides its line. Lines with a nonzero amount keep the visibility they were
        // inflated with.
        if (info.rewardGrowth == 0) {
            binding.tvGrowthValue.setVisibility(GONE);
        }
        if (info.rewardIntegral == 0) {
            binding.tvIntegralValue.setVisibility(GONE);
        }
        if (info.rewardMpIntegral == 0) {
            binding.tvBlogValue.setVisibility(GONE);
        }
    }
}
