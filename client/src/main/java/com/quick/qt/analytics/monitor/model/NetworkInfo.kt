/*
 * Holds one monitored network request. The request fields are fixed when the object is built,
 * usually by parse from a JSON record. The response fields start at defaults and are filled in
 * later by whoever tracks the request. The helper methods turn the times into display strings, and
 * toJson flattens the record back into JSON, measuring sizes as string lengths.
 */
package com.quick.qt.analytics.monitor.model

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class NetworkInfo(
    val appId: String,
    val id: String,
    val url: String,
    val method: NetworkMethod,
    val reqHeaders: JSONObject?,
    val body: JSONObject?,
    val startTime: Long,
) {
    /**
     * Stays zero until a response arrives, and getDurationString shows -- while it is zero.
     */
    var endTime: Long = 0

    /**
     * Stays zero until set, so isError is already true for a request that is still waiting.
     */
    var responseCode: Int = 0

    var responseHeaders: JSONObject? = null

    var responseJson: JSONObject? = null

    var errorMessage: String? = null

    var status: NetworkStatus = NetworkStatus.REQUESTING

    /**
     * Computed once at construction from the length of the body's JSON text, so {"a":1} gives 7.
     * It does not follow later changes to body.
     */
    var bodySize: Int = body?.toString()?.length ?: 0

    //线程安全的时间单例
    private val threadLocalDateFormat: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            // Each thread gets its own formatter because SimpleDateFormat keeps mutable state
            // while it formats.
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            }
        }

    fun getStartTimeString(): String {
        if (startTime > 0) {
            val simpleDateFormat = threadLocalDateFormat.get()
            return simpleDateFormat?.format(Date(startTime)) ?: "--"
        }
        return "--"
    }

    /**
     * Picks the unit by size: 500 gives 500ms, 1500 gives 1.5s and 90000 gives 1.50min, while
     * exactly 1000 stays 1000ms. Decimals use the default locale. Returns -- when either time is
     * unset or the end comes before the start.
     */
    fun getDurationString(): String {
        if (startTime > 0 && endTime > 0 && endTime >= startTime) {
            val duration = endTime - startTime
            if (duration > 60 * 1000) {
                return "${String.format("%.2f", duration / 60000.0)}min"
            } else if (duration > 1000) {
                return "${String.format("%.1f", duration / 1000.0)}s"
            } else {
                return "${duration}ms"
            }
        }
        return "--"
    }

    fun isOk(): Boolean {
        return responseCode in 200..299
    }

    fun isError(): Boolean {
        return !isOk()
    }

    companion object {

        /**
         * 解析请求数据
         */
        fun parse(json: JSONObject): NetworkInfo? {
            val appKey = json.optString("appKey")
            val nid = json.optString("nid")
            val url = json.optString("url")
            val header = json.optJSONObject("header")
            val data = json.optJSONObject("data")
            // Without an explicit method, the presence of a data object implies 1, which maps to
            // POST, and any other number maps to GET.
            val method = json.optInt("method", if (data != null) 1 else 0)
            // A record missing any of these three values is rejected as null.
            if (appKey.isEmpty() || nid.isEmpty() || url.isEmpty()) return null
            // A missing time falls back to the moment of parsing.
            val time = json.optLong("time", System.currentTimeMillis())
            return NetworkInfo(
                appKey,
                nid,
                url,
                if (method == 1) NetworkMethod.POST else NetworkMethod.GET,
                header,
                data,
                time
            )
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("appId", appId)
        json.put("nid", id)
        json.put("url", url)
        json.put("requestHeader", reqHeaders)
        json.put("requestDataSize", bodySize)
        json.put("responseStatus", responseCode)
        json.put("responseHeader", responseHeaders)
        // The size is the length of the parsed response JSON text, or 0 when no JSON was parsed.
        val responseSize = responseJson?.toString()?.length ?: 0
        json.put("responseDataSize", responseSize)
        json.put("startTime", startTime)
        json.put("endTime", endTime)
        json.put("status", status.toString())
        return json
    }
}
