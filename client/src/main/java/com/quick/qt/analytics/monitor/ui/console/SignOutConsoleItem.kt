/*
 * Console entry whose click only clears the tip text.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import com.quick.qt.analytics.monitor.R

class SignOutConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_user_sign_out, "用户退出登录") {

    override fun onClick(view: View) {
        tip = ""
    }
}
