/*
 * Console entry that, once first bound, opens LogViewer on click and mirrors the shared log list
 * into an error flag and a count tip.
 */
package com.quick.qt.analytics.monitor.ui.console

import com.quick.qt.analytics.middle.log.LogInfo
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.ui.sub.LogViewer

class LogConsoleItem : ClickConsoleItem(R.drawable.applog_devtools_console_item_icon_debug_log, "调试日志") {

    override fun onFirstBind() {
        setOnClickListener {
            LogViewer(hasError()).show()
        }

        LogModel.instance().showLogs.observeForever { logs ->
            throttle.run {
                // A single ERROR-level entry is enough to mark the whole item as errored.
                setError(logs.any { it.level == LogInfo.LogLevel.ERROR.level })
                tip = "" + logs.size + "条"
            }
        }
    }
}
