/*
 * Client or server experiment; AbModel creates only CLIENT entries.
 */
package com.quick.qt.analytics.monitor.model

enum class AbType {
    CLIENT,
    SERVER,
}
