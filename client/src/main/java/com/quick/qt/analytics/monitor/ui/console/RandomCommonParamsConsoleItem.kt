/*
 * Console entry that makes a prefixed random key and shows it in a toast.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R
import kotlin.random.Random

const val randomCommonParamsKeyPrefix = "devrandom_"

class RandomCommonParamsConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_header_random, "添加随机公参") {

    override fun onClick(view: View) {
        // The upper bound of nextInt is exclusive, so the suffix runs from 1 to 9998.
        val key = randomCommonParamsKeyPrefix + Random.nextInt(1, 9999)
        Toast.makeText(view.context, "已添加公参：$key", Toast.LENGTH_SHORT).show()
    }
}
