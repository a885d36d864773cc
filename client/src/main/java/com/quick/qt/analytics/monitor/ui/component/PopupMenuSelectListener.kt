/*
 * Receives PopupMenu row selections; handling dismissal is optional.
 */
package com.quick.qt.analytics.monitor.ui.component

interface PopupMenuSelectListener {
    fun onSelected(item: String)
    fun onDismiss() {}
}
