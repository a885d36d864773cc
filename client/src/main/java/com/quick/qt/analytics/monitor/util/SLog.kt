package com.quick.qt.analytics.monitor.util

import android.util.Log

/**
 * Monitor log output, written to logcat.
 */
object SLog {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
