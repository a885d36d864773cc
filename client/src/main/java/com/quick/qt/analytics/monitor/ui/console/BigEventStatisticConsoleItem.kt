/*
 * A console entry that counts how many distinct event names have a JSON string longer than a
 * stored minimum size, and shows that count as its tip. On first bind it reads the minimum from
 * SpCache and observes the shown event list for good. A click opens BigEventStatistic, and its
 * show callback reloads the minimum and recounts the current list. Counts run through the
 * inherited throttle.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.ui.sub.BigEventStatistic
import com.quick.qt.analytics.monitor.util.SpCache

object BigEventStatisticConsoleItem :
    ConsoleItem(R.drawable.applog_devtools_console_item_icon_big_event_stat, "大体积事件") {

    private var minSize: Long = DEFAULT_BIG_SIZE_FILTER_MIN

    override fun onClick(view: View) {
        BigEventStatistic().show {
            loadCache()
            eventObserver.onChanged(EventModel.instance().showEvents.value!!)
        }
    }

    override fun onFirstBind() {
        super.onFirstBind()
        loadCache()
        EventModel.instance().showEvents.observeForever(eventObserver)
    }

    private fun loadCache() {
        // The minimum is read only once a context exists, which afterBind sets.
        context?.let {
            minSize = SpCache.getLong(SP_BIG_SIZE_FILTER_MIN_KEY, DEFAULT_BIG_SIZE_FILTER_MIN)
        }
    }

    // Shows the number of distinct event names whose JSON is larger than minSize
    private val eventObserver = Observer<List<EventInfo>> {
        throttle.run {
            val size = it.filter {
                // With the default 10240, a JSON string of 10241 characters counts and one of
                // exactly 10240 does not.
                it.jsonString.length > minSize
            }.groupingBy {
                it.name
            }.eachCount().size
            // Three big events named a, a and b group into two names, so the tip becomes "2类".
            tip = "${size}类"
        }
    }
}
