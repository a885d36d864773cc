/*
 * Request methods used for filtering, where ALL matches any method.
 */
package com.quick.qt.analytics.monitor.model

/**
 * 请求方式
 */
enum class NetworkMethod {
    ALL, GET, POST;

    override fun toString(): String {
        return name
    }
}
