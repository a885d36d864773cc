/*
 * Callback contract notified with the FloatingViewButton involved when it is clicked or removed.
 */
package com.quick.qt.analytics.monitor.ui.component

interface FloatingViewListener {
    fun onClick(floatingViewButton: FloatingViewButton)
    fun onRemove(floatingViewButton: FloatingViewButton)
}
