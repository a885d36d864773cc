/*
 * A MaterialCalendarView day decorator: the calendar calls shouldDecorate for each day, and for
 * the day equal to today it applies the foreground span built from the parsed theme colour.
 */
package com.drabetro.client.ui.timeline.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.drabetro.client.config.AppData;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/**
 * Marks today in the calendar in the theme colour.
 */
public class MySelectorDecorator implements DayViewDecorator {
    private final int color;
    private final CalendarDay today;

    public MySelectorDecorator(Activity context) {
        color = Color.parseColor(AppData.getThemeColor(context));
        LocalDate now = LocalDate.now();
        // Today is read once, when the decorator is made, so a calendar still open after midnight
        // keeps marking the earlier date.
        today = CalendarDay.from(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
