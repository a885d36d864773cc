/*
 * A console entry that opens the event statistics view on click and keeps its tip at the number of
 * distinct event names.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.ui.sub.EventStatistic

class EventStatisticConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_event_stat, "事件统计"){
    override fun onClick(view: View) {
        EventStatistic().show()
    }

    override fun onFirstBind() {
        super.onFirstBind()

        // Updates pass through the base class throttle; names a, b, a count as 2 kinds.
        EventModel.instance().showEvents.observeForever { events ->
            throttle.run {
                val categorizedEvents = events.groupingBy { it.name }.eachCount()
                val kindCount = categorizedEvents.size
                tip = "${kindCount}类"
            }
        }
    }
}
