/*
 * Passes SDK log entries on to LogModel. Entries whose app key is the dev tools' own are dropped,
 * so the monitor does not record its own logs.
 */
package com.quick.qt.analytics.monitor.processor

import com.quick.qt.analytics.middle.log.ILogProcessor
import com.quick.qt.analytics.middle.log.LogInfo
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.util.DEVTOOLS_APP_KEY

class LogProcessor : ILogProcessor {
    override fun onLog(log: LogInfo) {
        if (log.appKey == DEVTOOLS_APP_KEY) return
        LogModel.instance().add(log)
    }
}
