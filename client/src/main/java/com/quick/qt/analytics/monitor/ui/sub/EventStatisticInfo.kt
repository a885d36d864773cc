/*
 * Immutable row for one event name: its occurrence count and its summed JSON text length.
 */
package com.quick.qt.analytics.monitor.ui.sub

class EventStatisticInfo(val name : String,val count : Int,val totalSize: Long) {
}
