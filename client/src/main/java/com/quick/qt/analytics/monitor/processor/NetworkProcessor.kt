/*
 * Feeds the network monitor from two event bus stages of a request. The begin handler parses each
 * request object into a NetworkInfo and adds it to the NetworkModel singleton. The end handler
 * hands that model the response fields, with the app key and nid that tie it to the earlier
 * request. Both handlers ignore non-JSON payloads and any object for which isDevToolsBusEvent
 * returns true. Nothing is recorded until init has registered the handlers.
 */
package com.quick.qt.analytics.monitor.processor

import com.quick.qt.analytics.middle.eventbus.EventBus
import com.quick.qt.analytics.monitor.model.NetworkInfo
import com.quick.qt.analytics.monitor.model.NetworkModel
import com.quick.qt.analytics.monitor.util.SLog
import com.quick.qt.analytics.monitor.util.getBusEventAppKey
import com.quick.qt.analytics.monitor.util.isDevToolsBusEvent
import org.json.JSONObject

const val NET_INFO_TAG = "DevTools.NetworkProcessor"

class NetworkProcessor {
    companion object {
        fun init() {
            EventBus.getInstance().register("applog_net_do_request_begin") { param: Any? ->
                if (param is JSONObject) {
                    // Filtered events are neither recorded nor logged.
                    if (!isDevToolsBusEvent(param)) {
                        // Requests that cannot be parsed are skipped but still logged.
                        NetworkInfo.parse(param)?.apply {
                            NetworkModel.instance().add(this)
                        }
                        SLog.i(NET_INFO_TAG, "[applog_net_do_request_begin] --- object = ${param.toString()}")
                    }
                }
            }

            EventBus.getInstance().register("applog_net_do_request_end") { param: Any? ->
                if (param is JSONObject) {
                    if (!isDevToolsBusEvent(param)) {
                        // optString gives "" for a missing nid, which the check below treats as
                        // absent.
                        val nid = param.optString("nid")
                        // A response is matched to its request by nid, so one without nid is
                        // dropped unlogged.
                        if (nid.isNotEmpty()) {
                            // Missing fields get defaults: statusCode -1, time the current clock,
                            // and responseByte null when it is absent or not a ByteArray.
                            NetworkModel.instance().response(
                                param.getBusEventAppKey(),
                                nid,
                                param.optInt("statusCode", -1),
                                param.optString("responseString"),
                                param.opt("responseByte") as? ByteArray,
                                param.optJSONObject("header"),
                                param.optLong("time", System.currentTimeMillis())
                            )
                            SLog.i(NET_INFO_TAG, "[applog_net_do_request_end] --- object = ${param.toString()}")
                        }
                    }
                }
            }
        }
    }
}
