package com.quick.qt.analytics.monitor.model

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.quick.qt.analytics.monitor.util.WARNING_COLOR
import com.quick.qt.analytics.monitor.validator.EventValidator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import org.json.JSONObject

class EventInfo(
    var uploadTime: Long = 0,
    private var _appKey: String?,
    val type: String,
    val id: String,
    var json: JSONObject,
    var progress: EventProgress,
    var warningNum: Int = 0
) {
    /**
     * The display name comes from the payload's "id" field, not from the id argument.
     */
    var name = json.optString("id")
    /**
     * Snapshot taken at construction; reassigning json later does not refresh it.
     */
    var jsonString = json.toString()

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter.
     */
    private val threadLocalDateFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("HH:mm:ss.SSS")
        }
    }
    /**
     * A nonzero "ts" wins. Otherwise "datetime" is parsed in the local time zone, and a parse
     * failure uses the current time. A result of 0 also becomes the current time, but a negative
     * "ts" passes through.
     */
    val time: Long = if (json.optLong("ts") != 0L) {
        json.optLong("ts")
    } else if (json.has("datetime")) {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
            format.parse(json.optString("datetime"))?.time ?: 0
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
    } else {
        0
    }.takeIf { it != 0L } ?: System.currentTimeMillis()
    /**
     * Declared before the init block so this null initializer runs first and does not overwrite
     * the value set by setWarningNum.
     */
    var managementStatus: Int? = null
    init {
        setWarningNum()
    }
    fun setWarningNum() {
        // Without an app key, warningNum keeps its constructor value and managementStatus stays
        // null.
        getAppKey()?.apply {
            val name = name
            EventValidator.getValidator(this).apply {
                warningNum = getEventWarningCount(name, json)
                managementStatus = getEventStatus(name)
            }
        }
    }

    fun getTimeString(): String? {
        return if (time > 0) {
            threadLocalDateFormat.get()?.format(Date(time))
        } else {
            "--"
        }
    }

    fun getAlias(): String {
        // A non-empty alias from the validator takes precedence over the built-in names below.
        getAppKey()?.apply {
            val name = name
            val aliasCn = EventValidator.getValidator(this).getAliasCn(name)
            if (aliasCn != null && aliasCn.isNotEmpty()) {
                return aliasCn
            }
        }
        return when (name.uppercase(Locale.ROOT)) {
            "LAUNCH" -> {
                if (json.optBoolean("is_background", false)) {
                    "应用启动（后台）"
                } else {
                    "应用启动（前台）"
                }
            }
            "TERMINATE" -> {
                "应用退出"
            }
            "BAV2B_PAGE" -> {
                json.optJSONObject("params")?.run {
                    if (optInt("duration", 0) > 0) {
                        "页面退出"
                    } else {
                        "页面进入"
                    }
                } ?: run {
                    "页面进入"
                }
            }
            "BAV2B_CLICK" -> {
                "点击事件(全埋点)"
            }
            else -> {
                if (type == "PROFILE") {
                    "用户属性"
                } else if (type == "TRACE") {
                    "AppLog监控埋点"
                } else {
                    name
                }
            }
        }
    }

    fun getShowName(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // The span-taking append needs API 21; older devices get an empty name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                append(getShowNameOrigin(), ForegroundColorSpan(progress.toColor()), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun getShowNameOrigin(): String {
        if (type == "TRACE") {
            json.optJSONObject("params")?.apply {
                val metricsCategory = optString("metrics_category", "")
                val metricsName = optString("metrics_name", "")
                if (metricsCategory.isNotEmpty()) {
                    return if (metricsName.isNotEmpty()) {
                        "AppLog监控 / $metricsCategory:$metricsName"
                    } else {
                        "AppLog监控 / $metricsCategory"
                    }
                }
            }
        }
        if ("BAV2B_PAGE" == name.uppercase(Locale.ROOT)) {
            json.optJSONObject("params")?.apply {
                val builder = StringBuilder("")
                if (optInt("duration", 0) > 0) {
                    builder.append("页面退出:")
                } else {
                    builder.append("页面进入:")
                }
                // Each fallback applies only when the earlier key is absent, so an empty
                // page_title still wins.
                builder.append(optString("page_title", optString("page_path", optString("page_key", name))))
                val duration = optLong("duration", 0)
                if (duration > 0) {
                    // Duration is in milliseconds and rounded up: 1500 gives "2s", 1000 gives
                    // "1s".
                    builder.append(" (停留${ceil(duration / 1000.0).toInt()}s)")
                }
                return builder.toString()
            }
        }
        // Avoids showing the same text twice, as in "X / X".
        if (getAlias() == name) {
            return name
        }
        return "${getAlias()} / $name"
    }

    fun formatTimestamp(timestamp: Long): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startOfToday = calendar.timeInMillis
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val endOfToday = calendar.timeInMillis

        // Timestamps from today show time only; any other day shows the full date.
        val dateFormat = if (timestamp in startOfToday..endOfToday) {
            SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        }

        return dateFormat.format(Date(timestamp))
    }


    fun getExtra(): SpannableStringBuilder {
        val time = getTimeString()
        val date = formatTimestamp(uploadTime)
        var typeName = progress.toString()
        typeName = getTypeString()
        return SpannableStringBuilder("${date}  |  $typeName  |  $time ").apply {
            if (warningNum > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                append(" | ")
                append(" ${warningNum}警告 ", ForegroundColorSpan(WARNING_COLOR), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }


    private fun getTypeString(): String {
        when (name) {
            "\$\$_app_start" -> return "LAUNCH"
            "\$\$_app_install" -> return "LAUNCH"
            "\$\$_app_end" -> return "LAUNCH"
            "\$\$_page_end" -> return "页面事件"
            "\$\$_user_profile" -> return "用户属性"
            else -> return "自定义事件"
        }
    }

    fun setAppKey(appKey: String?) {
        // A null or empty key is ignored and the previous key is kept; a new key reruns
        // validation.
        if (appKey?.isNotEmpty() == true) {
            this._appKey = appKey
            setWarningNum()
        }
    }
    fun getAppKey(): String? {
        if (!_appKey.isNullOrEmpty() && _appKey!!.isNotEmpty()) {
            return _appKey
        }
        return null
    }

    fun toJsonString(): String {
        return JSONObject().apply {
            put("type", type)
            put("event", "$id")
            put("status", progress.toString())
            put("jsonString", jsonString)
        }.toString()
    }
}
