// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): what decorators set on a day.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    boolean daysDisabled;
    final List<Object> spans = new ArrayList<>();

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    /**
     * The span covers the day's number.
     */
    public void addSpan(Object span) {
        spans.add(span);
    }
}
