/*
 * Callback that CommonButton.setListener invokes when the button is clicked.
 */
package com.quick.qt.analytics.monitor.ui.component

interface CommonButtonListener {
    fun onClick()
}
