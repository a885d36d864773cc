/*
 * Console entry with an icon and label whose click handler does nothing.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import com.quick.qt.analytics.monitor.R

class ManualActiveConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_active, "手动激活") {

    override fun onClick(view: View) {
    }
}
