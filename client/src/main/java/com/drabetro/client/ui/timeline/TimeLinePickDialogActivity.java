/*
 * A bottom dialog-style activity that lets the user pick a day on a month calendar, up to the last
 * day of the current month. The extras years, months and day give the first selected day, falling
 * back to today, and postId is sent with each request. Whenever a month is shown, getCheckData
 * asks the timeline check endpoint which days of that month have content. Days without content,
 * apart from the first selected day, are then disabled through PrimeDayDisableDecorator. Tapping a
 * day returns it as choseTime with result code 100 and closes the activity.
 */
package com.drabetro.client.ui.timeline;

import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.databinding.TimeLineDialogXmlBinding;
import com.drabetro.client.ui.timeline.view.MySelectorDecorator;
import com.drabetro.common.DeviceUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * 时间线年月日选择弹窗
 *
 */

public class TimeLinePickDialogActivity extends BaseActivity<TimeLineDialogXmlBinding> implements OnDateSelectedListener, OnMonthChangedListener {
    private MaterialCalendarView calendarView;
    /**
     * These hold the raw extras and are read only to build the first selected date in initView.
     */
    private String year;//选中的时间
    private String month;
    private String day;
    /**
     * This holds the first selected date as LocalDate.toString, in yyyy-MM-dd form, and is
     * compared with the day strings from the server so that date is never disabled.
     */
    private String curr_time;
    /**
     * Sent as the gid parameter of every check request.
     */
    private String postId;
    /**
     * These hold the year and month of the first selected date and are used for the first check
     * request in afterInitView.
     */
    private int real_year;// 保存初始日期
    private int real_month;
    private static int cur_day;
    /**
     * These hold the month currently on display. They start at the initial date and follow
     * onMonthChanged.
     */
    private int cur_year;
    private int cur_month;

    /**
     * initData calls this only after reading the extras, so year, month and day are already set
     * here.
     */
    private void initView() {
        calendarView = findViewById(R.id.calendarView);
        viewBinding.ivClose.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rootLayout.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvComment.setText(R.string.select_date);
        // This text comes from the raw extras and is replaced at the end of this method with the
        // parsed or fallback date.
        viewBinding.tvTime.setText(year + "年  " + month + "月");
        viewBinding.llBackMonth.setOnClickListener(v -> {
            // goToPrevious and goToNext change the shown month, which fires onMonthChanged, so the
            // label and disabled days follow.
            calendarView.goToPrevious();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.llBackYear.setOnClickListener(v -> {
            // This goes to the same month one year before the month on display.
            calendarView.setCurrentDate(LocalDate.of(cur_year - 1, cur_month, 1));
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.lltoYear.setOnClickListener(v -> {
            // This goes to the same month one year after the month on display.
            calendarView.setCurrentDate(LocalDate.of(cur_year + 1, cur_month, 1));
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.lltoMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();
                ClickTracker.trackViewOnClick(v);
            }
        });

        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);

        calendarView.setTopbarVisible(false);
        LocalDate date = null;
        try {
            // A missing or non-numeric extra makes parseInt throw NumberFormatException, which
            // leaves date null so today is used instead.
            date = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        } catch (NumberFormatException e) {
            //ignore
        }
        if (date == null) {
            date = LocalDate.now();
        }
        calendarView.setSelectedDate(date);
        // setSelectedDate marks the day and setCurrentDate shows its month; the fields below then
        // record that starting month.
        calendarView.setCurrentDate(date); // 设置初始日期
        curr_time = date.toString();
        cur_day = date.getDayOfMonth();
        real_year = date.getYear();
        real_month = date.getMonthValue();
        cur_year = real_year;
        cur_month = real_month;
        viewBinding.tvTime.setText(real_year + "年  " + real_month + "月");

        // 可选的最大日期为当月最后一天
        int curr_month = LocalDate.now().getMonth().getValue();
        int l = 30;
        if (curr_month == 1 || curr_month == 3 || curr_month == 5 || curr_month == 7 || curr_month == 8
                || curr_month == 10 || curr_month == 12) {
            l = 31;
        } else if (curr_month == 2) {
            l = LocalDate.now().isLeapYear() ? 29 : 28;
        } else {
            l = 30;
        }
        LocalDate date1 = LocalDate.of(LocalDate.now().getYear(), LocalDate.now().getMonth(), l);
        calendarView.state().edit().setMaximumDate(date1).commit();
        calendarView.addDecorators(new MySelectorDecorator(this));
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // CalendarDay months here are 1-based, as in the LocalDate.of calls above, and month and
        // day are zero-padded: month 3 and day 7 give 03 and 07.
        String year = date.getYear() + "";
        String month = date.getMonth() < 10 ? "0" + date.getMonth() : date.getMonth() + "";
        String day = date.getDay() < 10 ? "0" + date.getDay() : date.getDay() + "";
        Intent data = new Intent();
        data.putExtra("choseTime", year + "-" + month + "-" + day);
        // The result code is 100, not RESULT_OK, so the caller has to test for 100 to read
        // choseTime.
        setResult(100, data);
        finish();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        viewBinding.tvTime.setText(date.getYear() + "年  " + date.getMonth() + "月");
        // cur_year and cur_month track the shown month so the year buttons jump relative to it,
        // and each new month gets its own check request.
        this.cur_year = date.getYear();
        this.cur_month = date.getMonth();
        getCheckData(cur_year, cur_month);
        calendarView.addDecorators(new MySelectorDecorator(this));
    }

    @Override
    protected void initData() {
        // All extras are read before initView, which parses year, month and day.
        year = getIntent().getStringExtra("years");
        month = getIntent().getStringExtra("months");
        day = getIntent().getStringExtra("day");
        postId = getIntent().getStringExtra("postId");
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window fills the screen height and sits at the bottom, so taps outside the calendar
        // land on rootLayout, which closes the activity.
        layoutParams.height = DeviceUtils.getScreenHeight(activity);// 高度为屏幕高度
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(layoutParams);
        initView();
    }

    @Override
    protected void afterInitView() {
        // Loads the content flags for the starting month; later months are requested from
        // onMonthChanged.
        getCheckData(real_year, real_month);
    }

    /**
     * 获取指定年月第一天零点的时间戳（秒）
     */
    public static int getTimeStamp(int y, int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, calendar.get(Calendar.DATE), 0, 0, 0);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        long l = calendar.getTimeInMillis();
        return (int) (l / 1000);
    }

    private void getCheckData(final int year, final int month) {

        // The request sends the post id as gid and the month start in seconds as start_time.
        Params params = new Params();
        params.put("gid", postId);
        params.put("start_time", getTimeStamp(year, month));

        CloudBlobRequest.getInstance()
                .getData("/peony/v1/content/timeline/check", params, String.class, new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        int code = json.getIntValue("code");
                        // Only code 0 is handled; any other code, like onFailure, leaves the
                        // calendar without new disabled days.
                        if (code == 0) {
                            JSONObject data = json.getJSONObject("data");
                            JSONArray jsonObjects = data.getJSONArray("check");

                            List<PicTimeEntity> list = new ArrayList<>();
                            for (int i = 0; i < jsonObjects.size(); i++) {
                                // Each array element becomes a PicTimeEntity whose day string must
                                // split on "-" into three numbers for the parsing below.
                                PicTimeEntity entity = PicTimeEntity.createPicTimeEntityFromJson(jsonObjects.getJSONObject(i));
                                list.add(entity);
                            }

                            //当前选中的日期始终可选，其余无内容的日期禁用
                            List<CalendarDay> list1 = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // The first selected date is marked as having content so it stays
                                // selectable even when the server reports none.
                                if (curr_time.equals(list.get(i).day)) {
                                    list.get(i).has_content = true;
                                }
                                if (!list.get(i).has_content) {
                                    String time_day = list.get(i).day;
                                    list1.add(CalendarDay.from(Integer.parseInt(time_day.split("-")[0]), Integer.parseInt(time_day.split("-")[1]), Integer.parseInt(time_day.split("-")[2])));
                                }
                            }
                            // An empty check array adds no decorator.
                            if (list.size() > 0) {
                                setData(year, month, list1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


    /**
     * 禁用没有内容的日期
     */
    private void setData(int year, int month, List<CalendarDay> list) {
        // Each call adds a new decorator, and earlier ones stay on the calendar, so disabled days
        // from months viewed before remain disabled.
        PrimeDayDisableDecorator primeDayDisableDecorator = new PrimeDayDisableDecorator(list);
        calendarView.addDecorators(primeDayDisableDecorator);
    }

    //不可点击的天数
    private class PrimeDayDisableDecorator implements DayViewDecorator {

        private List<CalendarDay> calendarDays;

        public PrimeDayDisableDecorator(List<CalendarDay> list) {
            calendarDays = list;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matching depends on CalendarDay equality with the days built from the server's year,
            // month and day.
            return calendarDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Days in the list can no longer be tapped and are drawn in the quaternaryText color.
            view.setDaysDisabled(true);
            view.addSpan(new ForegroundColorSpan(getResources().getColor(R.color.quaternaryText)));
        }
    }
}
