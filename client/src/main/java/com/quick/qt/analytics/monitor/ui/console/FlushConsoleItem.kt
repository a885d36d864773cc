/*
 * A console entry with a ten-second cooldown: a click starts the countdown and shows a toast, and
 * later clicks are refused until it ends.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R

class FlushConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_flush, "Flush埋点") {

    private var isCounting = false

    private val tenCounter = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down: 7,600 ms gives 7s.
            val seconds = millisUntilFinished / 1000
            tip = "${seconds}s"
        }

        override fun onFinish() {
            // Clearing isCounting here is what lets the next click through.
            isCounting = false
            tip = ""
        }
    }

    override fun onClick(view: View) {
        if (isCounting) {
            Toast.makeText(view.context, "请稍后~", Toast.LENGTH_SHORT).show()
            return
        }
        isCounting = true
        tenCounter.start()
        Toast.makeText(view.context, "flush成功，10s后可重试", Toast.LENGTH_SHORT).show()
    }


}
