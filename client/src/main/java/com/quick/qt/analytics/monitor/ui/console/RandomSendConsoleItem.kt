/*
 * Names a random event, builds a JSON payload with a timestamp in seconds, and shows the name in a
 * toast and in the tip.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R
import org.json.JSONObject
import kotlin.random.Random

class RandomSendConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_send_event, "发送随机事件") {

    private var keyName: String? = null

    override fun onClick(view: View) {
        val randInt = Random.nextInt(1, 99999)
        keyName = "random_e_$randInt"
        val params = JSONObject()
        params.put("time", System.currentTimeMillis() / 1000)
        // When the number is a multiple of 10, a string of the integers 0 through 10240 run
        // together is attached.
        if (randInt % 10 == 0) {
            val sb = StringBuilder()
            for (i in 0..1024 * 10) {
                sb.append(i)
            }
            params.put("big_params", sb)
        }

        Toast.makeText(view.context, "已采集随机埋点：$keyName", Toast.LENGTH_SHORT).show()
        tip = keyName!!
    }
}
