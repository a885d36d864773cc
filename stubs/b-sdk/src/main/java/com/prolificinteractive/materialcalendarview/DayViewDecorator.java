// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): changes the look of the days it picks.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
