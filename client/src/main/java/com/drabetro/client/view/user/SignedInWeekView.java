/*
 * Shows a check-in card with a seven-day strip for the current week and a collapsible month grid.
 * The constructor sizes cells and builds the empty row. bindData then fills the strip from the
 * entity's settings, sets the styled streak text, and wires month navigation, grid clicks and the
 * strip/grid toggle. The calendar field holds the browsed month; updateUI reads it and rebuilds
 * the grid adapter. bindData must run before any month view appears, because it is the only place
 * calendar is first set.
 */
package com.drabetro.client.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.SignEntity;
import com.drabetro.client.data.model.SignSettingEntity;
import com.drabetro.client.databinding.SignedInDayItemBinding;
import com.drabetro.client.databinding.SignedInWeekViewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 签到入口
 */
public class SignedInWeekView extends LinearLayout {
    public static final int SIGN_DAY = 7;
    private final Context context;
    private LinearLayout signRowOne;
    /**
     * Pixel size used for all four sides of this view's padding.
     */
    private int padding;
    private int itemMargin;
    /**
     * Width of one day cell in pixels, shared by the week strip and the month grid cells.
     */
    private int itemWidth;
    private SignedInWeekViewBinding binding;
    /**
     * Formats the month header, e.g. a date in March 2024 shows as "2024-03".
     */
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    /**
     * Month currently shown in the grid; it is null until bindData runs, and is moved by the
     * previous/next buttons.
     */
    private Calendar calendar;
    /**
     * Replaced on every updateUI; the grid click listener reads from whichever adapter is current.
     */
    private CalendarAdapter calendarAdapter;

    public SignedInWeekView(Context context) {
        this(context, null);
    }

    public SignedInWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
        initView();
    }

    private void initData() {
        itemMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_3);
        padding = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        int marginsWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_68);
        int screenWidth = DeviceUtils.getScreenWidth(context);
        // Integer division splits the width left after side margins into seven cells and drops the
        // remainder; for example 1080 px screen minus 200 px margins gives 880 / 7 = 125 px per
        // cell.
        itemWidth = (screenWidth - marginsWidth) / SIGN_DAY;
        setPadding(padding, padding, padding, padding);
    }

    private LinearLayout createRow() {
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mLinearLayout;
    }

    private void initView() {
        // The row is created before the binding and added into llSignContent, so createSignItem
        // can later append day cells to it.
        signRowOne = createRow();
        binding = SignedInWeekViewBinding.inflate(LayoutInflater.from(context));
        binding.llSignContent.addView(signRowOne);
        addView(binding.getRoot());
        ViewUtils.setBackground(context, this, 0,
                R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 8);
        binding.tvSignRules.setOnClickListener(view -> {
            jumpToSignRulesUrl();
            ClickTracker.trackViewOnClick(view);
        });
        binding.ivSignRulesIcon.setOnClickListener(view -> {
            jumpToSignRulesUrl();
            ClickTracker.trackViewOnClick(view);
        });
    }

    /**
     * Opens the rules page in the link activity, titled with the sign-in rules string and pointing
     * at the configured rules URL, with unCanNext set on the params.
     */
    private void jumpToSignRulesUrl() {
        DetailParams detail = new DetailParams(getContext().getString(R.string.sign_in_rules), APPConfig.getSignRulesUrl(context));
        detail.unCanNext = true;
        ActivityUtils.openLinkActivity(getContext(), new Intent(), detail);
    }

    /**
     * Colours only the streak number inside both formatted strings with the theme colour. Each
     * number is found with indexOf on its decimal text. For example, lastDays 5 gives a
     * one-character span starting where "5" first appears.
     */
    public void setLastDaysStyle(SignEntity signEntity) {
        String format = String.format(context.getString(R.string.sign_in_accumulated), signEntity.lastDays);
        int startIndex = format.indexOf(signEntity.lastDays + "");
        SpannableStringBuilder textSpannable = new SpannableStringBuilder(format);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(getContext())));
        textSpannable.setSpan(colorSpan, startIndex, startIndex + String.valueOf(signEntity.lastDays).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContinuousSignIn.setText(textSpannable);
        binding.tvContinuousSignIn.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));

        String str = String.format(context.getString(R.string.sign_in_accumulated_rewards), signEntity.lastDays);
        int index = str.indexOf(signEntity.lastDays + "");
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(getContext()))), index,
                index + String.valueOf(signEntity.lastDays).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContinuousReward.setText(spannable);

        // The two reward chips get fixed pill backgrounds and fixed labels of 10 points and 50
        // growth, whatever is in the entity.
        ViewUtils.setBackground(context, binding.llIntegralReward, 0,
                R.color.color_FFB413, R.color.color_FFB413, 90);
        binding.tvIntegralReward.setText("10" + getResources().getString(R.string.integral));
        ViewUtils.setBackground(context, binding.llGrowthReward, 0,
                R.color.color_ff00B42A, R.color.color_ff00B42A, 90);
        binding.tvGrowthReward.setText("50" + getResources().getString(R.string.growth_value));
    }

    public void bindData(SignEntity entity) {
        setLastDaysStyle(entity);
        // settings must hold at least SIGN_DAY entries, since the loop below reads indexes 0 to 6
        // without checking the size.
        List<SignSettingEntity> rows = entity.settings;
        signRowOne.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday, so the strip starts on Sunday and position is today's
        // index. On a Wednesday, for example, the value 4 gives position 3, the calendar steps
        // back 3 days to Sunday, and cell 3 is the one marked checked.
        int position = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DATE, -position);
        SimpleDateFormat format = new SimpleDateFormat("M.d", Locale.getDefault());
        for (int i = 0; i < SIGN_DAY; i++) {
            boolean isChecked = position == i;
            createSignItem(rows.get(i), isChecked, format.format(calendar.getTime()), i);
            calendar.add(Calendar.DATE, 1);
        }

        // Month browsing always restarts from the current moment on each bind, and the month
        // listeners below are reattached each time.
        this.calendar = Calendar.getInstance();
        updateUI();
        binding.btnPreviousMonth.setOnClickListener(v -> {
            // Going back is refused once the shown month lies before a point eleven months earlier
            // than now, so browsing stops about eleven months back.
            Calendar minAllowedMonth = Calendar.getInstance();
            minAllowedMonth.add(Calendar.MONTH, -11);
            if (this.calendar.before(minAllowedMonth)) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.forward_view_at_most);
            } else {
                this.calendar.add(Calendar.MONTH, -1);
                updateUI();
            }
            ClickTracker.trackViewOnClick(v);
        });
        binding.btnNextMonth.setOnClickListener(v -> {
            // Going forward is refused once the shown month lies after the current moment, so one
            // step past the current month is reachable and the next step shows the toast.
            Calendar maxAllowedMonth = Calendar.getInstance();
            maxAllowedMonth.add(Calendar.MONTH, 0);
            if (this.calendar.after(maxAllowedMonth)) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.future_view_at_most);
            } else {
                this.calendar.add(Calendar.MONTH, 1);
                updateUI();
            }
            ClickTracker.trackViewOnClick(v);
        });
        // 设置日历项的点击事件
        binding.gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell's date comes from the current adapter, so the position matches
                // the grid that is showing.
                Date selectedDate = (Date) calendarAdapter.getItem(position);
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedDate);
                ClickTracker.trackListView(parent, view, position);
            }
        });
        // Toggles between the week strip and the month grid and flips the arrow icon to match; the
        // two containers are always set to opposite visibility.
        binding.calendarSwitch.setOnClickListener(v -> {
            if (binding.llSignContent.getVisibility() == View.VISIBLE) {
                binding.llSignContent.setVisibility(View.GONE);
                binding.rlSignCalendar.setVisibility(View.VISIBLE);
                binding.calendarSwitch.setImageResource(R.mipmap.sign_week_up);
            } else {
                binding.llSignContent.setVisibility(View.VISIBLE);
                binding.rlSignCalendar.setVisibility(View.GONE);
                binding.calendarSwitch.setImageResource(R.mipmap.sign_week_down);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Needs calendar to be set. It writes the header, builds 42 dates for that month and swaps in
     * a new adapter.
     */
    private void updateUI() {
        binding.tvMonthYear.setText(monthYearFormat.format(calendar.getTime()));
        // 更新日历数据
        List<Date> datesInMonth = getDatesInMonth(calendar);
        calendarAdapter = new CalendarAdapter(getContext(), datesInMonth);
        binding.gvCalendar.setAdapter(calendarAdapter);
    }

    private List<Date> getDatesInMonth(Calendar calendar) {
        List<Date> dates = new ArrayList<>();
        // Works on a clone so moving to the first of the month and stepping back a few days does
        // not change the browsed month.
        Calendar cal = (Calendar) calendar.clone();
        cal.set(Calendar.DATE, 1); // 设置到月初
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1; // 获取月初是星期几
        // Steps back to the Sunday that starts the first week. For a month whose 1st is a
        // Wednesday (DAY_OF_WEEK 4), it steps back 3 days, so the 42 cells include the last days
        // of the previous month and the first days of the next one.
        cal.add(Calendar.DATE, -firstDayOfWeek); // 调整到月初所在的星期的第一天
        // 按6行7列预留42个单元格
        for (int i = 0; i < 6 * 7; i++) {
            dates.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        return dates;
    }

    // 自定义CalendarAdapter类
    private class CalendarAdapter extends BaseAdapter {
        private final Context context;
        private final List<Date> dates;
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("M.d", Locale.getDefault());

        public CalendarAdapter(Context context, List<Date> dates) {
            this.context = context;
            this.dates = dates;
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every grid cell is drawn in the not-checked-in style with fixed 2 point and 5 growth
         * labels, whatever its date is.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Date date = dates.get(position);

            SignedInDayItemBinding binding = SignedInDayItemBinding.inflate(LayoutInflater.from(context));

            // 设置日历单元格内的日期数字
            binding.tvSignDate.setText(dateFormat.format(date));
            binding.ivSignState.setImageResource(R.mipmap.icon_not_signed_in);
            binding.ivSignState.setVisibility(VISIBLE);
            binding.tvSignState.setVisibility(GONE);
            binding.tvIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB413));
            binding.tvIntegral.setText(String.format(context.getString(R.string.task_integral), 2));
            binding.tvIntegral.setVisibility(VISIBLE);
            binding.tvGrowth.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB413));
            binding.tvGrowth.setText(String.format(context.getString(R.string.task_growth), 5));
            binding.tvGrowth.setVisibility(VISIBLE);
            ViewUtils.setBackground(context, binding.llSignView, 1,
                    R.color.color_4dFFB413, R.color.color_0dFFB413, 4);
            // 调整单元格大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            // Cells at positions 6, 13, 20 and so on end a grid row of seven, so they drop their
            // end margin like the last strip cell.
            if ((position + 1) % 7 == 0) {
                params.setMarginEnd(0);
            } else {
                params.setMarginEnd(itemMargin);
            }
            binding.getRoot().setLayoutParams(params);

            return binding.getRoot();
        }
    }

    /**
     * Adds one day cell to the week row. A checked cell shows the checked-in icon, the signed-in
     * label and a filled background, and hides the reward texts. Any other cell shows that day's
     * integral and growth values from the setting on an outlined background.
     */
    private void createSignItem(SignSettingEntity setting, boolean checked, String date, int position) {
        // 使用LayoutInflater动态加载布局文件
        SignedInDayItemBinding binding = SignedInDayItemBinding.inflate(LayoutInflater.from(context));
        // 设置日历单元格内的日期数字
        binding.tvSignDate.setText(date);
        if (checked) {
            binding.ivSignState.setImageResource(R.mipmap.icon_checked_in);
            binding.ivSignState.setVisibility(VISIBLE);
            binding.tvSignState.setText(R.string.signed_in);
            binding.tvSignState.setTextColor(Color.WHITE);
            binding.tvSignState.setVisibility(VISIBLE);
            binding.tvGrowth.setVisibility(View.GONE);
            binding.tvIntegral.setVisibility(View.GONE);
            ViewUtils.setBackground(context, binding.llSignView, 0,
                    R.color.color_FFB413, R.color.color_FFB413, 4);
        } else {
            binding.ivSignState.setImageResource(R.mipmap.icon_not_signed_in);
            binding.ivSignState.setVisibility(VISIBLE);
            binding.tvSignState.setVisibility(GONE);
            binding.tvIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB413));
            binding.tvIntegral.setText(String.format(context.getString(R.string.task_integral), setting.integral));
            binding.tvIntegral.setVisibility(VISIBLE);
            binding.tvGrowth.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB413));
            binding.tvGrowth.setText(String.format(context.getString(R.string.task_growth), setting.growth));
            binding.tvGrowth.setVisibility(VISIBLE);
            ViewUtils.setBackground(context, binding.llSignView, 1,
                    R.color.color_4dFFB413, R.color.color_0dFFB413, 4);
        }
        // 调整单元格大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = itemWidth;
        // Only the last of the seven cells has no end margin, so the row spans seven cell widths
        // plus six margins.
        if (position == SIGN_DAY - 1) {
            params.setMarginEnd(0);
        } else {
            params.setMarginEnd(itemMargin);
        }
        binding.getRoot().setLayoutParams(params);
        signRowOne.addView(binding.getRoot());
    }
}
