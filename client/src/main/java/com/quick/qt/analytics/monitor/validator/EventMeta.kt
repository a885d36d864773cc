/*
 * Holds one event's names, status code and parameter metadata keyed by parameter name.
 */
package com.quick.qt.analytics.monitor.validator

class EventMeta(
    var name: String?,
    var cnName: String?,
    var status: Int = 0,
    var params: Map<String, EventParamMeta>
) {
}
