/*
 * Switch setting that writes its state to QTSdkMonitor's flag for showing the latest events on the
 * floating button.
 */
package com.quick.qt.analytics.monitor.ui.sub

import com.quick.qt.analytics.monitor.QTSdkMonitor

class FloatShowEventListSwitchItem (initValue: Boolean) : SwitchSettingsItem("悬浮显示最新埋点", initValue) {

    override fun onSwitch(v: Boolean) {
        QTSdkMonitor.isFloatingButtonEventVisible = v
    }
}
