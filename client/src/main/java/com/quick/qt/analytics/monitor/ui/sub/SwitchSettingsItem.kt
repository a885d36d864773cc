/*
 * Base for toggle rows: subclasses handle onSwitch, and a null default becomes false.
 */
package com.quick.qt.analytics.monitor.ui.sub

abstract class SwitchSettingsItem(label: String, defaultValue: Boolean? = false) : SettingsItem(label) {
  abstract fun onSwitch(v: Boolean)
  var value: Boolean = false

  init {
    value = defaultValue == true
  }
}
