/*
 * Companion-only tracker for dev-tools events. init records a devtools_version header, marks the
 * tracker initialized, calls LifeCycleListener.activity(), then watches AppModel.filterAppKey; for
 * each non-empty key it observes that app's config and calls flush. setHeaderInfo buffers pairs
 * only before initialization, which is why init records its header before setting the flag.
 * onEvent, flush and setHeaderInfo return at once when QTSdkMonitor.isTrackEnabled is false.
 */
package com.quick.qt.analytics.monitor.track

import android.content.Context
import android.util.Log

import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.model.AppModel

import org.json.JSONObject

class DevToolsTracker {
    companion object {
        private var initialized = false
        /**
         * Created on first use; holds header pairs recorded before init.
         */
        private val headerMap by lazy {
            mutableMapOf<String, String?>()
        }

        /**
         * Synchronized on the companion so concurrent init calls do not interleave.
         */
        @Synchronized
        fun init(context: Context) {
            setHeaderInfo("devtools_version", "1.0.1")
            try {
                initialized = true
                Log.d("QTSdkMonitor", "DevTools tracker init completed.")
            } catch (e: Throwable) {
                return
            }

            LifeCycleListener.activity()

            // observeForever has no lifecycle owner, so these observers stay registered until
            // removed; a null or empty key is skipped.
            AppModel.filterAppKey.observeForever {
                if (it.isNullOrEmpty()) {
                    return@observeForever
                }

                AppModel.instance(it).config.observeForever { json ->
                    val appLogMeta = json.optString("收数地址配置")
                    val appLogRegion = json.optString("AppLog版本地区", "国内")

                    if (appLogMeta.contains(".volceapplog.com") && appLogRegion == "国内") {
                        Log.d("QTSdkMonitor", "DevTools tracker has started.")
                    }
                }

                flush()

                val channel = AppModel.instance(it).channel.value
                val ssid = AppModel.instance(it).ssid.value
                val did = AppModel.instance(it).did.value
                val bdDid = AppModel.instance(it).bdDid.value
            }
        }

        fun onEvent(event: String, params: JSONObject? = null) {
            if (!QTSdkMonitor.isTrackEnabled) {
                return
            }

            // The caller's params object is changed in place; null gets a new JSONObject.
            val paramsObject = params ?: JSONObject()
            paramsObject.put("app_id", AppModel.filterAppKey.value)
            // Adds the prefix only when missing: "click" becomes "devtools_click".
            val eventName = if (event.startsWith("devtools_")) {
                event
            } else {
                "devtools_" + event
            }
        }

        fun flush() {
            if (!QTSdkMonitor.isTrackEnabled) {
                return
            }

            if (initialized) {
            }
        }

        fun setHeaderInfo(key: String, value: String?) {
            if (!QTSdkMonitor.isTrackEnabled) {
                return
            }

            // header info is only buffered until the tracker is initialized
            if (!initialized) {
                headerMap[key] = value
            }
        }
    }
}
