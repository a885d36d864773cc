/*
 * Base row model for the settings list, holding only its label.
 */
package com.quick.qt.analytics.monitor.ui.sub

open class SettingsItem(val label: String){

}
