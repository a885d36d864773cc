/*
 * Console entry whose click clears the tip and shows a short toast; its first-bind hook has an
 * empty body.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R

class RefreshAbConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_ab_config_refresh, "刷新实验配置") {

    override fun onFirstBind() {
    }

    override fun onClick(view: View) {
        tip = ""
        Toast.makeText(view.context, "正在拉取，请稍后", Toast.LENGTH_SHORT).show()
    }
}
