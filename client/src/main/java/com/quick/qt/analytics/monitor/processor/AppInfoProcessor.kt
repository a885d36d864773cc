/*
 * Registers event-bus subscribers that copy an app's initialization state, config, headers, device
 * identifiers, user profile and global properties into the per-app-key AppModel and AbModel
 * instances. Each handler reads the app key from the payload with getBusEventAppKey, skips events
 * that belong to the DevTools app itself, publishes the data with postValue (or writes to
 * configJson directly) and logs the raw payload. Nothing is subscribed until init is called. The
 * init_begin handler is the one that calls AppModel.addApp; every other handler only calls
 * AppModel.instance. handleSsid is shared by the device-register and local-did events, and it also
 * forwards identifiers to DevToolsTracker when the app key matches the current filter.
 */
package com.quick.qt.analytics.monitor.processor

import android.text.TextUtils
import com.quick.qt.analytics.middle.eventbus.EventBus
import com.quick.qt.analytics.middle.eventbus.Subscription
import com.quick.qt.analytics.monitor.model.AbModel
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.store.EventMetaStore
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.util.DEVTOOLS_APP_KEY
import com.quick.qt.analytics.monitor.util.SLog
import com.quick.qt.analytics.monitor.util.getBusEventAppKey
import com.quick.qt.analytics.monitor.util.isDevToolsBusEvent
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * Holds the same text as the tag literal that every handler below passes to SLog.i.
 */
const val APP_INFO_TAG = "DevTools.AppInfoProcessor"

/**
 * Feeds per-app models from the event bus. Each handler ignores payloads that are not a
 * JSONObject, and all but start_end also drop events that isDevToolsBusEvent flags.
 */
class AppInfoProcessor {
    companion object {
        /**
         * Registers one subscriber per applog_info_* event name, fetching EventBus.getInstance()
         * again for each registration.
         */
        fun init() {
            EventBus.getInstance().register("applog_info_init_begin", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val appKey = obj.getBusEventAppKey()
                        // The channel falls back to "--" when the payload has none.
                        AppModel.addApp(appKey, obj.optString("channel", "--"))
                        AppModel.instance(appKey).status.postValue("正在初始化...")
                        val config = obj.optJSONObject("config")
                        // Adds a fixed marker key to the incoming config before it reaches
                        // initConfig. When the payload has no config object, the ?. call skips the
                        // marker and initConfig receives null.
                        config?.put("全埋点插件引入", "否")
                        AppModel.instance(appKey).initConfig(config)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_init_begin] --- object = $obj")
                        // Load the stored event metadata in the background after a short delay.
                        thread {
                            // The worker thread waits 3000 ms, then queries the store. It posts
                            // only a non-empty array, so an empty store result never replaces a
                            // value that is already present.
                            Thread.sleep(3000)
                            val eventMeta = EventMetaStore.queryEventMeta(appKey)
                            if (eventMeta.length() > 0) {
                                AppModel.instance(appKey).eventMetaArray.postValue(eventMeta)
                            }
                        }
                    }
                }
            })

            EventBus.getInstance().register("applog_info_init_end", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        // This handler compares the key directly with DEVTOOLS_APP_KEY instead of
                        // calling isDevToolsBusEvent.
                        if (obj.getBusEventAppKey() == DEVTOOLS_APP_KEY) return
                        // optString returns "" for a missing umid, so the device ID entry is
                        // written into configJson only when the payload carries a non-empty value.
                        if (!TextUtils.isEmpty(obj.optString("umid"))) {
                            val appKey = obj.getBusEventAppKey()
                            AppModel.instance(appKey).configJson.put("设备ID", obj.optString("umid"))
                        }
                        // The initialized status is posted whether or not a umid was present.
                        AppModel.instance(obj.getBusEventAppKey()).status.postValue("已初始化")
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_init_end] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_start_end", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    // Nothing to do for this event.
                }
            })

            EventBus.getInstance().register("applog_info_update_config", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val appKey = obj.getBusEventAppKey()
                        // optJSONObject yields null when config is absent or is not an object, and
                        // that null is passed to updateConfig unchanged.
                        AppModel.instance(appKey).updateConfig(obj.optJSONObject("config"))
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_update_config] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_server_time_sync", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val appKey = obj.getBusEventAppKey()
                        // The whole payload, including its appKey field, is posted as the
                        // time-sync value.
                        AppModel.instance(appKey).timeSync.postValue(obj)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_server_time_sync] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_set_abconfig", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val config = obj.optJSONObject("config")
                        // A missing config resets the hit JSON to an empty object rather than
                        // leaving the previous one in place.
                        AbModel.instance(obj.getBusEventAppKey()).setHitJson(config ?: JSONObject())
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_set_abconfig] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_remote_settings", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val config = obj.optJSONObject("config")
                        // A null or empty config returns early, so the previously posted remote
                        // config stays unchanged and no log line is written.
                        if (config == null || config.length() == 0) return
                        AppModel.instance(obj.getBusEventAppKey()).remoteConfigJson.postValue(config)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_remote_settings] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_priority_config", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        // This config is read as an array, unlike the other config events; a
                        // missing or empty array keeps the previous value.
                        val config = obj.optJSONArray("config")
                        if (config == null || config.length() == 0) return
                        AppModel.instance(obj.getBusEventAppKey()).priorityConfigJson.postValue(config)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_priority_config] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_sampling_config", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val config = obj.optJSONObject("config")
                        // As with remote settings, an empty sampling config is ignored instead of
                        // clearing the stored one.
                        if (config == null || config.length() == 0) return
                        AppModel.instance(obj.getBusEventAppKey()).samplingConfigJson.postValue(config)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_sampling_config] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_device_register_end", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        // Device registration and a local did load both refresh the same
                        // identifier fields through handleSsid.
                        handleSsid(obj)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_device_register_end] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_local_did_load", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        handleSsid(obj)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_local_did_load] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_set_header", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        // Rebuilding the object from its string form gives an independent copy.
                        // Removing appKey from it therefore leaves the bus payload that other
                        // subscribers see untouched.
                        val headers = JSONObject(obj.toString())
                        headers.remove("appKey")
                        if (headers.has("user_unique_id")) {
                            // uuid and uuidType are posted only when the header key is present; an
                            // absent key keeps the previous value.
                            AppModel.instance(obj.getBusEventAppKey()).uuid.postValue(headers.optString("user_unique_id"))
                        }
                        if (headers.has("user_unique_id_type")) {
                            AppModel.instance(obj.getBusEventAppKey()).uuidType.postValue(headers.optString("user_unique_id_type"))
                        }
                        // initHeaders receives every header except appKey, including the
                        // user_unique_id fields posted above.
                        AppModel.instance(obj.getBusEventAppKey()).initHeaders(headers)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_set_header] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_update_header", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val headers = JSONObject(obj.toString())
                        headers.remove("appKey")
                        // Uses the same copy-and-strip step as set_header, but passes the result
                        // to updateHeaders and does not touch uuid or uuidType.
                        AppModel.instance(obj.getBusEventAppKey()).updateHeaders(headers)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_update_header] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_set_user_profile", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val up = JSONObject(obj.toString())
                        up.remove("appKey")
                        // A payload containing $$puid replaces the whole profile with a
                        // login-state object. For example, {"appKey":"k","$$puid":"42"} posts
                        // {"isLogin":true,"puid":"42"}, while an empty $$puid posts
                        // {"isLogin":false}. Either way, any other profile keys in the payload are
                        // dropped.
                        if (up.has("\$\$puid")) {
                            if (up.has("\$\$puid") && !TextUtils.isEmpty(up.optString("\$\$puid"))) {
                                val map = JSONObject()
                                map.put("isLogin", true)
                                map.put("puid", up.optString("\$\$puid"))
                                AppModel.instance(obj.getBusEventAppKey()).userProfile.postValue(map)
                            } else {
                                val map = JSONObject()
                                map.put("isLogin", false)
                                AppModel.instance(obj.getBusEventAppKey()).userProfile.postValue(map)
                            }
                        } else {
                            // Without $$puid, the handler merges into the current value, which is
                            // null if nothing has been posted yet. Existing keys are copied first
                            // and incoming keys overwrite them: {"a":1,"b":2} merged with {"b":3}
                            // gives {"a":1,"b":3}.
                            val map = AppModel.instance(obj.getBusEventAppKey()).userProfile.value
                            val merged = JSONObject()
                            map?.let { jsonObject ->
                                jsonObject.keys().forEach { key ->
                                    merged.put(key, jsonObject.opt(key))
                                }
                            }
                            up.keys().forEach { key ->
                                merged.put(key, up.opt(key))
                            }
                            AppModel.instance(obj.getBusEventAppKey()).userProfile.postValue(merged)
                        }
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_set_user_profile] --- object = $obj")
                    }
                }
            })

            EventBus.getInstance().register("applog_info_set_global_properties", object : Subscription<Any?> {
                override fun notify(obj: Any?) {
                    if (obj is JSONObject) {
                        if (isDevToolsBusEvent(obj)) return
                        val up = JSONObject(obj.toString())
                        up.remove("appKey")
                        // Global properties replace the previous value as a whole, with no merge,
                        // unlike the user profile branch above.
                        AppModel.instance(obj.getBusEventAppKey()).gpProfile.postValue(up)
                        SLog.i("DevTools.AppInfoProcessor", "[applog_info_set_global_properties] --- object = $obj")
                    }
                }
            })
        }

        /**
         * Every identifier is read with an empty-string default, so a field missing from the
         * payload posts "" and clears the value shown before.
         */
        private fun handleSsid(obj: JSONObject) {
            val appKey = obj.getBusEventAppKey()
            val ssid = obj.optString("ssid", "")
            AppModel.instance(appKey).ssid.postValue(ssid)
            AppModel.instance(appKey).iid.postValue(obj.optString("installId", ""))
            AppModel.instance(appKey).uuid.postValue(obj.optString("uuid", ""))
            AppModel.instance(appKey).uuidType.postValue(obj.optString("uuidType", ""))
            val did = obj.optString("did", "")
            AppModel.instance(appKey).did.postValue(did)
            val bdDid = obj.optString("bdDid", "")
            AppModel.instance(appKey).bdDid.postValue(bdDid)

            // Tracker headers are set only for the app currently selected by filterAppKey. Only
            // ssid, did and bdDid are forwarded; installId, uuid and uuidType are not.
            if (appKey == AppModel.filterAppKey.value) {
                DevToolsTracker.setHeaderInfo("from_app_ssid", ssid)
                DevToolsTracker.setHeaderInfo("from_app_did", did)
                DevToolsTracker.setHeaderInfo("from_app_bd_did", bdDid)
            }
        }
    }
}
