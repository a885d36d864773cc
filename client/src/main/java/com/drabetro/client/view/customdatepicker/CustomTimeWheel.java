/*
 * Five WheelViews with equal weight go into one horizontal row, which is inserted as child 0 of
 * root, so root must be a ViewGroup. The getters read the selected indices, not the labels: the
 * year is firstYear plus its index and the month and day are index plus 1. Changing the year or
 * month rebuilds the day wheel for that month's length.
 */
package com.drabetro.client.view.customdatepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabetro.client.view.WheelView;
import com.drabetro.client.view.customdatepicker.config.PickerConfig;
import com.drabetro.common.Common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month, day, hour and minute wheels, added at the top of the given picker layout and set
 * to the current time. The day wheel follows the chosen month's length.
 */
public class CustomTimeWheel {
    /**
     * The year wheel runs from YEARS_BACK years ago up to this year, 21 entries, so initial index
     * 20 is the current year.
     */
    private static final int YEARS_BACK = 20;
    private final PickerConfig config;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private final int firstYear;

    public CustomTimeWheel(View root, PickerConfig config) {
        // Has to be assigned before wheel() is called, because wheel() reads its style values.
        this.config = config;
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR) - YEARS_BACK;
        LinearLayout row = new LinearLayout(root.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        year = wheel(row, range(firstYear, now.get(Calendar.YEAR)), YEARS_BACK);
        // Calendar.MONTH is 0-based, so it is already the wheel index.
        month = wheel(row, range(1, 12), now.get(Calendar.MONTH));
        // The day wheel starts with the number of days in the current month.
        day = wheel(row, range(1, now.getActualMaximum(Calendar.DAY_OF_MONTH)), now.get(Calendar.DAY_OF_MONTH) - 1);
        hour = wheel(row, range(0, 23), now.get(Calendar.HOUR_OF_DAY));
        minute = wheel(row, range(0, 59), now.get(Calendar.MINUTE));
        ((ViewGroup) root).addView(row, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Listeners are attached only after all wheels exist, so the setItems calls above cannot
        // run updateDays before the day wheel is built.
        WheelView.OnItemSelectedListener monthChanged = (index, item) -> updateDays();
        year.setOnItemSelectedListener(monthChanged);
        month.setOnItemSelectedListener(monthChanged);
    }

    private WheelView wheel(LinearLayout row, List<String> items, int selected) {
        WheelView wheel = new WheelView(row.getContext());
        // Style is applied before setItems, as WheelView requires.
        wheel.setTextStyle(config.mWheelTVNormalColor, config.mWheelTVSelectorColor, config.mWheelTVSize, config.mShadeColor);
        wheel.setItems(items, selected);
        // Width 0 with weight 1 splits the row equally among the five wheels.
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(Common.getCountdownNum(i));
        }
        return list;
    }

    /**
     * Day 31 (index 30) followed by a switch to a non-leap February gives 28 days and index
     * min(30, 27) = 27, that is day 28.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, and day 1 keeps set from rolling over into the next
        // month before the month's length is read.
        calendar.clear();
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setItems(range(1, days), Math.min(day.getSelectedIndex(), days - 1));
    }

    public int getCurrentYear() {
        return firstYear + year.getSelectedIndex();
    }

    /**
     * 1 to 12.
     */
    public int getCurrentMonth() {
        return month.getSelectedIndex() + 1;
    }

    public int getCurrentDay() {
        return day.getSelectedIndex() + 1;
    }

    public int getCurrentHour() {
        return hour.getSelectedIndex();
    }

    public int getCurrentMinute() {
        return minute.getSelectedIndex();
    }
}
