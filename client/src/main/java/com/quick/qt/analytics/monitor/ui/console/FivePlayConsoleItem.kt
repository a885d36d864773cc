/*
 * A console entry that runs a five-second timed collection. It records start and stop times in
 * params and refuses new runs until the timer ends.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R
import org.json.JSONObject

class FivePlayConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_play_event, "5s播放事件") {

    private var isCounting = false
    private var params = JSONObject()

    private val fiveSecondCounter = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows elapsed whole seconds: 3,400 ms left gives 5 - 3 = 2, shown as 2s.
            val seconds = 5 - (millisUntilFinished / 1000)
            tip = "${seconds}s"
        }

        override fun onFinish() {
            params.put("stop_at", System.currentTimeMillis())
            isCounting = false
            tip = ""
        }
    }

    override fun onClick(view: View) {
        // isCounting stays true until onFinish, so a click during a run only shows a wait message.
        if (isCounting) {
            Toast.makeText(view.context, "正在采集，请等待~", Toast.LENGTH_SHORT).show()
            return
        }
        isCounting = true
        // A fresh object per run, so stop_at never pairs with an earlier run's start_at.
        params = JSONObject()
        params.put("start_at", System.currentTimeMillis())
        fiveSecondCounter.start()
        Toast.makeText(view.context, "开始采集，5s后可重试", Toast.LENGTH_SHORT).show()
    }


}
