/*
 * Receives the new direction each time SortBtn sets one.
 */
package com.quick.qt.analytics.monitor.ui.component

interface SortBtnListener {
    fun onSort(direction: SortDirection)
}
