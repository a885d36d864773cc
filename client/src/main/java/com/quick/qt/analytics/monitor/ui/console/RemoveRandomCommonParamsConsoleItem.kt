/*
 * Console entry whose click shows a toast reporting a removed count, set here to zero.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R

class RemoveRandomCommonParamsConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_header_remove, "移除随机公参") {

    override fun onClick(view: View) {
        val count = 0
        Toast.makeText(view.context, "已移除${count}个公参~", Toast.LENGTH_SHORT).show()
    }
}
