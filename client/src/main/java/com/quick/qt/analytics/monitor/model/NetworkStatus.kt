/*
 * The states of a monitored request: pending, then answered.
 */
package com.quick.qt.analytics.monitor.model

enum class NetworkStatus{
    REQUESTING,COMPLETED
}
