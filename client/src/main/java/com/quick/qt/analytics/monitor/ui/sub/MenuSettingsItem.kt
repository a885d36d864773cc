/*
 * Settings entry holding a string value picked from a list, with subclasses reacting through
 * onChange.
 */
package com.quick.qt.analytics.monitor.ui.sub

abstract class MenuSettingsItem(label: String, defaultValue: String, var items: List<String>) : SettingsItem(label) {
    var value: String = defaultValue

    abstract fun onChange(v: String)
}
