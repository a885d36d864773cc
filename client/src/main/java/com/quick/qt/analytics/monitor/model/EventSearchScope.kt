package com.quick.qt.analytics.monitor.model

/**
 * 事件搜索范围
 */
enum class EventSearchScope {
    ALL,        // 所有字段
    NAME,       // 事件名字
    /**
     * The pattern is matched case-insensitively anywhere in the event name.
     */
    NAME_REGEX   // 正则搜索

}
