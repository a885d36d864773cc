/*
 * Runs only the last task submitted within delay milliseconds, cancelling earlier pending ones on
 * this Handler.
 */
package com.quick.qt.analytics.monitor.util

import android.os.Handler

class Throttle(private val delay: Long) {

    private val handler = Handler()

    fun run(runnable: () -> Unit) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            runnable()
        }, delay)
    }
}
