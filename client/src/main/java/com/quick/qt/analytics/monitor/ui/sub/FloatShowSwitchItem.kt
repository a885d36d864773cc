/*
 * Switch setting that writes its state straight to QTSdkMonitor's floating-button visibility flag.
 */
package com.quick.qt.analytics.monitor.ui.sub

import com.quick.qt.analytics.monitor.QTSdkMonitor

class FloatShowSwitchItem (initValue: Boolean) : SwitchSettingsItem("悬浮显示", initValue) {

    override fun onSwitch(v: Boolean) {
        QTSdkMonitor.isFloatingButtonVisible = v
    }
}
