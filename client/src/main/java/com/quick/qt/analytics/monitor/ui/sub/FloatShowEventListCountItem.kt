/*
 * Menu setting for how many of the latest events the floating button shows. The chosen text is
 * parsed as an integer, saved in Config, and then applied to the floating view.
 */
package com.quick.qt.analytics.monitor.ui.sub

import com.quick.qt.analytics.monitor.Config
import com.quick.qt.analytics.monitor.ui.component.FloatingView

class FloatShowEventListCountItem(initValue: Int, items: List<String>) : MenuSettingsItem("悬浮显示最新埋点数", "${initValue}",items) {

    override fun onChange(v: String) {
        Config.floatingButtonEventSize = v.toInt()
        FloatingView.get().updateEventListSize()
    }
}
