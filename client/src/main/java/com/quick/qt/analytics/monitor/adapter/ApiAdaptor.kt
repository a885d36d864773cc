/*
 * Exposes a call that turns on DevLog devtools output without changing the flag stored in Config.
 */
package com.quick.qt.analytics.monitor.adapter

import com.quick.qt.analytics.middle.DevLog

object ApiAdaptor {

    fun listenAbConfigGet(appId: String) {

    }

    fun enableDevToolsDataLog() {
        DevLog.setDevToolsEnable(true)
    }
}
