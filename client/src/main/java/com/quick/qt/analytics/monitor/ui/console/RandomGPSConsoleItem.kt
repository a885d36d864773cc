/*
 * Shows a random coordinate pair in a toast and in the tip; clearGPS, reachable through the static
 * instance, empties the tip.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R
import kotlin.math.absoluteValue
import kotlin.random.Random

class RandomGPSConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_gps_random, "随机GPS坐标") {

    init {
        // Each construction overwrites the shared reference.
        instance = this
    }

    override fun onClick(view: View) {
        // nextFloat lies in [0,1), giving [0,180) here and [0,90) below.
        val jingdu = (Random.nextFloat() * 180).absoluteValue
        val weidu = (Random.nextFloat() * 90).absoluteValue
        Toast.makeText(view.context, "已设置随机GPS坐标：$jingdu,$weidu", Toast.LENGTH_SHORT).show()
        tip = "$jingdu,$weidu"
    }

    fun clearGPS() {
        tip = ""
    }

    companion object {

        var instance: RandomGPSConsoleItem? = null
    }
}
