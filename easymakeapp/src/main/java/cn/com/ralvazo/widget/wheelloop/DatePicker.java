/*
 * Date-and-time picker built from three non-looping wheels in one horizontal row: days counted
 * from a start date, hours 0–23 and minutes 00–59. Call setStartDate before any selection or
 * updatePicker, because it creates mStartCalendar and mCalendar and fills the wheels; init only
 * builds the views. Wheel selections arrive in onItemSelected, update mCalendar and are reported
 * to the OnDateChangeListener. updatePicker works the other way, turning mCalendar back into wheel
 * positions.
 */
package cn.com.ralvazo.widget.wheelloop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends LinearLayout implements OnItemSelectedListener {

    public interface OnDateChangeListener {
        void onDateChange(DatePicker view, int year, int month, int dayOfMonth, int hour, int minute);
    }

    private LoopView mLvDate;
    private LoopView mLvHours;
    private LoopView mLvMinutes;

    private Calendar mCalendar; //当前选择的时间
    /**
     * The day shown at index 0 of the date wheel; every day index is an offset from it.
     */
    private Calendar mStartCalendar;

    private OnDateChangeListener mDateChangeListener;

    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public OnDateChangeListener getDateChangeListener() {
        return mDateChangeListener;
    }

    void init(Context context) {
        // Each constructor calls init, and this guard makes sure the wheels are built only once.
        if (mLvDate != null) return;
        setOrientation(HORIZONTAL);
        mLvDate = new LoopView(context);
        mLvHours = new LoopView(context);
        mLvMinutes = new LoopView(context);

        mLvDate.setTextSize(20);
        mLvHours.setTextSize(20);
        mLvMinutes.setTextSize(20);

        mLvDate.setNotLoop();
        mLvHours.setNotLoop();
        mLvMinutes.setNotLoop();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(mLvDate, params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(mLvHours, params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(mLvMinutes, params);
    }

    void onChangeCalendar() {
        if (mDateChangeListener != null) {
            // The month is Calendar's zero-based value, so the third month is reported as 2.
            mDateChangeListener.onDateChange(this, mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                    mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE));
        }
    }

    @Override
    public void onItemSelected(LoopView loopView, int index) {
        if (mLvDate == loopView) {
            selectedDay(index);
        } else if (mLvHours == loopView) {
            selectedHours(index);
        } else if (mLvMinutes == loopView) {
            selectedMinutes(index);
        }
    }

    /**
     * Rebuilds the date as start plus index days, which lets an index roll across a month or year
     * end. It then reapplies the values of the other two wheels, because copying the start time
     * also copied the start's hour and minute.
     */
    void selectedDay(int index) {
        mCalendar.setTimeInMillis(mStartCalendar.getTimeInMillis());
        mCalendar.add(Calendar.DAY_OF_YEAR, index);
        mCalendar.set(Calendar.HOUR_OF_DAY, mLvHours.getSelectedItem());
        mCalendar.set(Calendar.MINUTE, mLvMinutes.getSelectedItem());
        onChangeCalendar();
    }

    void selectedHours(int index) {
        // Ignores indexes beyond the 24 hour items.
        if (index < 24) {
            mCalendar.set(Calendar.HOUR_OF_DAY, index);
            onChangeCalendar();
        }
    }

    void selectedMinutes(int index) {
        if (index < 60) {
            mCalendar.set(Calendar.MINUTE, index);
            onChangeCalendar();
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener dateChangeListener) {
        mDateChangeListener = dateChangeListener;
    }

    /**
     * Month is zero-based, as Calendar.MONTH expects. Seconds and milliseconds keep the current
     * time's values, because only fields down to the minute are set.
     */
    public void setStartDate(int year, int month, int dayOfMonth, int hour, int minute, int dayCount) {
        mStartCalendar = Calendar.getInstance();
        mStartCalendar.set(Calendar.YEAR, year);
        mStartCalendar.set(Calendar.MONTH, month);
        mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mStartCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mStartCalendar.set(Calendar.MINUTE, minute);

        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mStartCalendar.getTimeInMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartCalendar.getTimeInMillis());

        List<String> items = new ArrayList<>();
        // Labels read as month and two-digit day, for example "3月05日" for the fifth day of the
        // third month.
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
        // Produces dayCount labels, and the first one is the start day itself; a dayCount of 0
        // leaves the date wheel empty.
        for (int i = 0; i < dayCount; i++) {
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            items.add(sdf.format(calendar.getTime()));
        }
        mLvDate.setItems(items);

        items = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            items.add(i + "点");
        }
        mLvHours.setItems(items);

        items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Pads minutes below 10 to two digits, so 7 becomes "07分".
            String item = "";
            if (i < 10) {
                item += "0";
            }
            item += i;
            item += "分";
            items.add(item);
        }
        mLvMinutes.setItems(items);

        mLvDate.setListener(this);
        mLvHours.setListener(this);
        mLvMinutes.setListener(this);

        // At this point mCalendar equals the start, so the date wheel starts at index 0.
        updatePicker();
    }

    public void setStartDate(int year, int month, int dayOfMonth, int hour, int minute, int dayCount,
                             int selectedYear, int selectedMonth, int selectedDay, int selectedHour,
                             int selectedMinute) {
        // The selected values overwrite the copy of the start, and the wheels are positioned
        // again; a selection before the start date gives a negative day position.
        setStartDate(year, month, dayOfMonth, hour, minute, dayCount);
        mCalendar.set(Calendar.YEAR, selectedYear);
        mCalendar.set(Calendar.MONTH, selectedMonth);
        mCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        mCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        mCalendar.set(Calendar.MINUTE, selectedMinute);
        updatePicker();
    }

    /**
     * The day position is the number of days from the start to the selection. Each loop pass moves
     * to the first day of the next year, steps back one day and reads that last day's DAY_OF_YEAR
     * as the year's length. Example: start on day 354 of a 365-day year and select day 5 of the
     * next year. The loop adds 365, then 5 − 354 gives 16.
     */
    public void updatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mStartCalendar.getTime());
        int days = 0;
        // Sum the lengths of every whole year between the start date and the selected date
        while (calendar.get(Calendar.YEAR) < mCalendar.get(Calendar.YEAR)) {
            calendar.add(Calendar.YEAR, 1);
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            days += calendar.get(Calendar.DAY_OF_YEAR);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        days += (mCalendar.get(Calendar.DAY_OF_YEAR) - mStartCalendar.get(Calendar.DAY_OF_YEAR));
        mLvDate.setInitPosition(days);
        // Hour and minute positions equal their values, because those wheels list 0–23 and 0–59 in
        // order.
        mLvHours.setInitPosition(mCalendar.get(Calendar.HOUR_OF_DAY));
        mLvMinutes.setInitPosition(mCalendar.get(Calendar.MINUTE));
    }
}
