/*
 * Switch row whose toggle turns QTSdkMonitor floating devtool logging on or off.
 */
package com.quick.qt.analytics.monitor.ui.sub

import com.quick.qt.analytics.monitor.QTSdkMonitor

class EnableDevToolsSwitchItem(initCheck: Boolean) : SwitchSettingsItem("QTSdkMonitor 数据同步开关", initCheck) {
    override fun onSwitch(v: Boolean) {
        QTSdkMonitor.setFloatingDevtoolLog(v)
    }

}
