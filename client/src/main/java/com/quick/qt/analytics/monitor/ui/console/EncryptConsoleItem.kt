/*
 * A console entry whose tip setSwitch labels on or off; on first bind it subscribes to app-key
 * changes for the life of the process.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel

class EncryptConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_encrypt, "切换加密开关") {

    private val appIdChangeObserver = Observer<String> {
    }

    override fun onFirstBind() {
        super.onFirstBind()
        AppModel.filterAppKey.observeForever(appIdChangeObserver)
    }

    private fun setSwitch(value: Boolean) {
        tip = if (value) "开启" else "关闭"
    }

    override fun onClick(view: View) {
    }

}
