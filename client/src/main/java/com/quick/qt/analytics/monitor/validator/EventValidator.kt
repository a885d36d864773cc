/*
 * Checks analytics event names and parameter values against event metadata loaded from JSON, with
 * one validator per app key. getValidator hands out the shared instance, setEventMeta fills its
 * eventMetaMap, and validateEvent and validateParams read that map. They return null for preset
 * names, an empty string when no tip applies, a "T:" tip or a "W:" warning. When no metadata has
 * been loaded, both checks fall back to the reserved-prefix test in validateKeyName.
 * getEventWarningCount sums the non-empty results, and the remaining getters read status, Chinese
 * alias and parameter keys from the same map.
 */
package com.quick.qt.analytics.monitor.validator

import android.util.Log
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class EventValidator(private val appId: String) {
    /**
     * Keyed by event name; entries are only added or replaced, never removed, so the map stays
     * non-empty once any named event has been loaded.
     */
    private val eventMetaMap: MutableMap<String, EventMeta> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        // One validator per app key; entries are never removed, so each later call with the same
        // key gets the same instance.
        private val appValidatorMap: MutableMap<String, EventValidator> = java.util.concurrent.ConcurrentHashMap()

        fun getValidator(appKey: String): EventValidator {
            return if (appValidatorMap.containsKey(appKey)) {
                appValidatorMap[appKey]!!
            } else synchronized(appValidatorMap) {
                if (appValidatorMap.containsKey(appKey)) {
                    appValidatorMap[appKey]!!
                } else {
                    val validator = EventValidator(appKey)
                    appValidatorMap[appKey] = validator
                    // This return exits getValidator directly from inside the synchronized block.
                    return validator
                }
            }
        }
    }

    /**
     * 设置事件元数据
     */
    fun setEventMeta(eventArray: JSONArray?) {
        Log.i(this::class.java.simpleName, "Set ${eventArray?.length() ?: 0} event meta to $appId...")
        // A null array changes nothing; entries already loaded stay, and an event with the same
        // name is replaced.
        eventArray?.let {
            for (i in 0 until it.length()) {
                // Items that are not objects, and objects without a non-empty name, are skipped.
                val eventObj = it.optJSONObject(i) ?: continue
                val eventName = eventObj.optString("name")
                if (eventName.isNotEmpty()) {
                    val paramMap = mutableMapOf<String, EventParamMeta>()
                    val paramArray = eventObj.optJSONArray("params")
                    paramArray?.let { array ->
                        for (j in 0 until array.length()) {
                            val paramObj = array.optJSONObject(j) ?: continue
                            val paramName = paramObj.optString("name")
                            if (paramName.isNotEmpty()) {
                                // A missing value_type becomes an empty string, which matches none
                                // of the type checks in validateParams.
                                paramMap[paramName] = EventParamMeta(paramName, paramObj.optString("value_type"))
                            }
                        }
                    }
                    // cn_name falls back to the event name and status falls back to 1, which
                    // getEventWarningStatusString maps to null.
                    eventMetaMap[eventName] = EventMeta(
                        eventName, eventObj.optString("cn_name", eventName),
                        eventObj.optInt("status", 1), paramMap
                    )
                }
            }
        }
    }

    /**
     * 校验 事件名或属性名
     *
     * @param keyName 事件名或者属性名
     * @return null 表示校验通过。否则返回校验不通过原因
     */
    private fun validateKeyName(keyName: String): String? {
        // Only a leading "$" or "__" fails; for example "$pay" and "__id" return the conflict
        // reason, while "pay_id" returns null.
        return if (keyName.startsWith("$") || keyName.startsWith("__")) {
            "KEY与系统预留KEY名规则冲突"
        } else {
            null
        }
    }

    /**
     * 校验事件名
     *
     * @param key 事件名
     * @return "" 绿灯 | "T:xxx" 黄灯 | "W:xxxx" 红灯
     */
    fun validateEvent(key: String): String? {
        // 校验是否为预留字段
        if (PRESET_EVENTS.contains(key.uppercase(Locale.ROOT))) {
            // Preset names match case-insensitively because the key is uppercased and every
            // PRESET_EVENTS entry is uppercase; getEventWarningCount does not count this null.
            return null
        }
        if (eventMetaMap.isNotEmpty()) {
            // 校验事件是否有效
            if (!eventMetaMap.containsKey(key)) {
                // For an unknown event with metadata loaded, "$buy" gives
                // "W:新增事件，且KEY与系统预留KEY名规则冲突" and "buy" gives "T:新增事件".
                var tip = validateKeyName(key)
                tip = if (tip != null) {
                    "W:" + "新增事件，且${tip}"
                } else "T:新增事件"
                return tip
            }
        } else {
            // 无埋点数据，基础判断
            val tip = validateKeyName(key)
            // Without metadata only the prefix rule applies; a name that passes falls through,
            // finds no meta and returns the empty string.
            if (!tip.isNullOrEmpty()) {
                return "W:$tip"
            }
        }

        // 校验事件是否日上线
        var tip = ""
        val meta = eventMetaMap[key]
        // Status 0 is the only value treated as disabled; other codes such as 3 or 4 still return
        // the empty string.
        if (meta != null && meta.status == 0) {
            tip = "W:事件已被禁用"
        }
        return tip
    }

    /**
     * 校验数据类型
     *
     * @param event 事件名
     * @param key 数据名
     * @param value 数据值
     * @return "" 绿灯 | "T:xxx" 黄灯 | "W:xxxx" 红灯
     */
    fun validateParams(event: String, key: String, value: Any?): String? {
        // 校验是否为预留字段
        if (PRESET_EVENTS.contains(event.uppercase(Locale.ROOT)) || PRESET_PARAMS.contains(
                key.lowercase(Locale.ROOT)
            )
        ) {
            // Preset params match case-insensitively, since the key is lowercased and every
            // PRESET_PARAMS entry is lowercase; a preset event skips all parameter checks.
            return null
        }
        if (eventMetaMap.isNotEmpty()) {
            // 校验事件是否有效
            val data = eventMetaMap[event] ?: return ""
            // An event absent from loaded metadata has already returned the empty string, so its
            // parameters never warn and validateEvent reports the new event instead.
            if (!data.params.containsKey(key)) {
                var tip = validateKeyName(key)
                tip = if (tip != null) {
                    "W:" + "新增属性，且$tip"
                } else TIP_NEW_PARAMS_NAME
                return tip
            }
            // 校验值是否正确
            val meta = data.params[key] ?: return ""
            // Type names compare case-insensitively; any other type, including the empty string
            // from a missing value_type, skips the value check.
            when (meta.type?.uppercase(Locale.ROOT)) {
                "STRING" -> {
                    // This needs an actual String instance, so the number 5 warns for a STRING
                    // parameter.
                    if (value !is String) {
                        return "W:属性值类型错误:String，上报后会被强制转换"
                    }
                }
                "BOOLEAN" -> {
                    // Any value whose text is true or false, ignoring case, passes, such as
                    // Boolean true or the string "TRUE"; a null value reads as "null" and warns.
                    if (!listOf("true", "false").contains(value.toString().lowercase(Locale.ROOT))) {
                        return "W:属性值类型错误:Boolean"
                    }
                }
                "INT" -> {
                    if (value !is Int) {
                        // A non-Int value passes if its text parses as a double, so Long 5, Double
                        // 3.5 or "3.5" pass, while "abc" or null warn.
                        try {
                            java.lang.Double.parseDouble(value.toString())
                        } catch (ex: Throwable) {
                            return "W:属性值类型错误:Integer"
                        }
                    }
                }
            }
        } else {
            // 无埋点数据，基础判断
            val tip = validateKeyName(key)
            // With no metadata loaded, only the key's prefix is checked and the value is never
            // inspected.
            if (!tip.isNullOrEmpty()) {
                return "W:$tip"
            }
        }
        return ""
    }

    fun getEventStatus(event: String): Int? {
        return eventMetaMap[event]?.status
    }

    fun getEventWarningCount(event: String, params: JSONObject?): Int {
        var result = 0
        // Each non-empty result counts as one, so "T:" tips count alongside "W:" warnings, while
        // null and empty results do not.
        validateEvent(event)?.let {
            if (it.isNotEmpty()) {
                result++
            }
        }
        // Parameters come from the nested "params" object, not the top level; for example, a known
        // event with {"params":{"n":"abc"}}, where n is INT, counts 1.
        params?.optJSONObject("params")?.let {
            val keys = it.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = it[key]
                validateParams(event, key, value)?.let { checkStr ->
                    if (checkStr.isNotEmpty()) {
                        result++
                    }
                }
            }
        }
        return result
    }

    fun getAliasCn(event: String): String? {
        val name = eventMetaMap[event]?.cnName
        // A cn_name stored as the text "null", in any case, is returned as null.
        return if (name?.lowercase(Locale.ROOT) == "null") {
            null
        } else {
            name
        }
    }

    fun getEventParamKeys(event: String): List<String> {
        // Unknown events give an empty list; keys appear in the order they were first read from
        // the params array.
        return eventMetaMap[event]?.params?.keys?.toList() ?: listOf()
    }

    fun getEventWarningStatusString(event: String): String? {
        // Status 1, unknown events and any other code give null; only 0, 2, 3 and 4 have labels.
        return when (eventMetaMap[event]?.status) {
            3 -> {
                "待上线"
            }
            2 -> {
                "未验收"
            }
            4 -> {
                "已删除"
            }
            0 -> {
                "禁用"
            }
            else -> null
        }
    }

}
