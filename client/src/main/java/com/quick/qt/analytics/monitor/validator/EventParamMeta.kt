package com.quick.qt.analytics.monitor.validator

/**
 * One declared param of an event: its name and value_type.
 */
class EventParamMeta(
    var name: String?,
    var type: String?
)
