// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): a month grid of days that reports the tapped day.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView topbar;
    private final LinearLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);
    private LocalDate selectedDate;
    private LocalDate maximumDate;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new TextView(context);
        topbar.setGravity(Gravity.CENTER);
        addView(topbar);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        draw();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void goToPrevious() {
        showMonth(shownMonth.minusMonths(1));
    }

    public void goToNext() {
        showMonth(shownMonth.plusMonths(1));
    }

    public void setCurrentDate(LocalDate date) {
        showMonth(date.withDayOfMonth(1));
    }

    public void setSelectedDate(LocalDate date) {
        selectedDate = date;
        draw();
    }

    public void addDecorators(DayViewDecorator... added) {
        decorators.addAll(Arrays.asList(added));
        draw();
    }

    public State state() {
        return new State();
    }

    /**
     * No month after the maximum date's month is shown; the listener hears only of real changes.
     */
    private void showMonth(LocalDate month) {
        if (maximumDate != null && month.isAfter(maximumDate)) {
            month = maximumDate.withDayOfMonth(1);
        }
        boolean changed = !month.equals(shownMonth);
        shownMonth = month;
        draw();
        if (changed && monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(month));
        }
    }

    /**
     * A header of week days, then the month's days in weeks starting on Sunday. Disabled days and
     * days after the maximum are faded and take their taps without selecting; the selected day is highlighted.
     */
    private void draw() {
        // The title is always year, 年, month, 月, while the library formats it by the locale with a
        // formatter that can be replaced.
        topbar.setText(shownMonth.getYear() + "年" + shownMonth.getMonthValue() + "月");
        grid.removeAllViews();
        LinearLayout row = addRow();
        for (String name : WEEK_DAYS) {
            addCell(row).setText(name);
        }
        row = addRow();
        // Weeks always start on Sunday in this stub, while the library takes the first day of the
        // week from the locale unless the layout sets it.
        for (int i = shownMonth.getDayOfWeek().getValue() % 7; i > 0; i--) {
            addCell(row);
        }
        for (LocalDate day = shownMonth; day.getMonth() == shownMonth.getMonth(); day = day.plusDays(1)) {
            if (row.getChildCount() == 7) {
                row = addRow();
            }
            CalendarDay calendarDay = CalendarDay.from(day);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(calendarDay)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(day.getDayOfMonth()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView cell = addCell(row);
            cell.setText(text);
            if (day.equals(selectedDate)) {
                cell.setBackgroundColor(Color.rgb(0xBB, 0xDE, 0xFB));
            }
            boolean disabled = facade.daysDisabled || (maximumDate != null && day.isAfter(maximumDate));
            if (disabled) {
                cell.setAlpha(0.3f);
            }
            final LocalDate tapped = day;
            cell.setOnClickListener(v -> {
                if (disabled) {
                    return;
                }
                selectedDate = tapped;
                draw();
                if (dateListener != null) {
                    dateListener.onDateSelected(this, calendarDay, true);
                }
            });
        }
        while (row.getChildCount() < 7) {
            addCell(row);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row);
        return row;
    }

    private TextView addCell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private LocalDate maximum;

        public StateBuilder setMaximumDate(LocalDate date) {
            maximum = date;
            return this;
        }

        public void commit() {
            maximumDate = maximum;
            showMonth(shownMonth);
        }
    }
}
