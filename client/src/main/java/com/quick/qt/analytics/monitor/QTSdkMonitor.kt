/*
 * Public entry point for host apps. It opens and closes the debug panel on the current activity's
 * UI thread and exposes persisted switches backed by Config. It also sets the authentication keys
 * and domain used by RestfulClient. The setters for the floating views refresh FloatingView at
 * once, so a change shows without waiting for the next activity resume.
 */
package com.quick.qt.analytics.monitor

import android.util.Log

import com.quick.qt.analytics.middle.DevLog
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.ui.component.FloatingView
import com.quick.qt.analytics.monitor.ui.stack.UIFramework
import com.quick.qt.analytics.monitor.util.OpenApiAuthKey
import com.quick.qt.analytics.monitor.util.RestfulClient

/**
 * sdk调试器
 */
object QTSdkMonitor {


    /**
     * 打开调试页
     */
    @JvmStatic
    fun showPanel() {
        // When no activity is tracked, activity() returns null and nothing happens. runOnUiThread
        // lets this be called from any thread.
        val activity = LifeCycleListener.activity()
        activity?.runOnUiThread {
            UIFramework.show()
        }
    }

    /**
     * 关闭调试页
     */
    @JvmStatic
    fun closePanel() {
        val activity = LifeCycleListener.activity()
        activity?.runOnUiThread {
            UIFramework.hide()
        }
    }

    /**
     * Stored under a plain string key through Config. It reads false until set, while the event
     * switch below reads true until set.
     */
    @JvmStatic
    var isRemoveLogWhenClear: Boolean
        get() = Config.getBooleanValue("remove_log_when_clear", false)
        set(value) {
            Config.setBooleanValue("remove_log_when_clear", value)
        }
    @JvmStatic
    var isRemoveEventWhenClear: Boolean
        get() = Config.getBooleanValue("remove_event_when_clear", true)
        set(value) {
            Config.setBooleanValue("remove_event_when_clear", value)
        }

    /**
     * Reads true until it is explicitly set to false.
     */
    @JvmStatic
    var isTrackEnabled: Boolean
        get() = Config.getBooleanValue("track_enabled", true)
        set(value) {
            Config.setBooleanValue("track_enabled", value)
        }

    /**
     * 是否需要监听日志打印
     */
    @JvmStatic
    fun setFloatingDevtoolLog(value: Boolean) {
        // Config only stores the flag, so DevLog is switched here as well to take effect now
        // rather than at the next Config.init().
        Config.isFloatingDevtoolLog = value
        DevLog.setDevToolsEnable(value)
    }

    /**
     * 是否需要开启事件列表浮窗
     */
    @JvmStatic
    var isFloatingButtonEventVisible: Boolean
        get() = Config.isFloatingButtonEventVisible
        set(value) {
            // The flag is stored before the event list view is refreshed.
            Config.isFloatingButtonEventVisible = value
            FloatingView.get().updateEventListVisible()
        }

    /**
     * 是否需要开启触发调试器的Button浮窗
     */
    @JvmStatic
    var isFloatingButtonVisible: Boolean
        get() = Config.isFloatingButtonVisible
        set(value) {
            Config.isFloatingButtonVisible = value
            // While this flag is true, LifeCycleListener also shows the button on each resume and
            // hides it on each pause.
            if(value) {
                FloatingView.show()
            }else {
                FloatingView.hide()
            }
        }

    /**
     * 设置api与ab接口查询的鉴权密钥
     */
    @JvmStatic
    fun setOpenApiAuthKey(appId: String, ak: String, sk: String) {
        // If any argument is empty, the whole call is rejected with a warning. A later valid call
        // for the same appId replaces the earlier key pair.
        if(appId.isNotEmpty() && ak.isNotEmpty() && sk.isNotEmpty()) {
            RestfulClient.openApiAuthKeyMap[appId] = OpenApiAuthKey(ak, sk)
        }else {
            Log.w("QTSdkMonitor", "[setOpenApiAuthKey] param invalid")
        }
    }

    /**
     * 设置查询接口的域名
     */
    @JvmStatic
    fun setCustomDomain(domain: String) {
        var d = domain.removeSuffix("/")
        if(!d.startsWith("http://") && !d.startsWith("https://")) {
            d = "https://$d"
        }
        RestfulClient.remoteApiDomain = d
    }

}
