/*
 * Lists the stages of an analytics event in flow order, each with a numeric value, a display label
 * from toString and a color from toColor. EventModel compares progress with <, which uses this
 * declaration order, so a stored stage is only replaced by a later one.
 */
package com.quick.qt.analytics.monitor.model

import com.quick.qt.analytics.monitor.util.DEFAULT_COLOR
import com.quick.qt.analytics.monitor.util.ERROR_COLOR
import com.quick.qt.analytics.monitor.util.SUCCESS_COLOR

enum class EventProgress (val value: Int) {

    // 状态按流程先后排列，进度只会升级
    COLLECTED(1) { // 已收集（创建）
        override fun toString(): String {
            return "已创建"
        }
    },
    ACCEPTED(2) { // 已采集
        override fun toString(): String {
            return "已采集"
        }
    },
    DB_SAVED(3) { // 已缓存
        override fun toString(): String {
            return "已缓存"
        }
    },
    PACKED(4) { // 已打包
        override fun toString(): String {
            return "已打包"
        }
    },
    UPLOADED(5) { // 已上报
        override fun toString(): String {
            return "已上报"
        }
    },
    UPLOAD_FAILED(6) { // 上报失败
        override fun toString(): String {
            return "上报失败"
        }
    };

    /**
     * UPLOADED and UPLOAD_FAILED get their own colors; every earlier stage shares DEFAULT_COLOR.
     */
    fun toColor(): Int {
        return when{
            this == UPLOADED -> SUCCESS_COLOR
            this == UPLOAD_FAILED -> ERROR_COLOR
            else -> DEFAULT_COLOR
        }
    }

    companion object {

        fun fromInt(value: Int) = values().find { it.value == value } // 未知状态值返回 null

    }
}
