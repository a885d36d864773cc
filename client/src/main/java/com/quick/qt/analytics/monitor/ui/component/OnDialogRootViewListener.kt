/*
 * Callbacks for a dialog's root view: back press, showing and dismissal.
 */
package com.quick.qt.analytics.monitor.ui.component

interface OnDialogRootViewListener {
    fun onBackPressed(): Boolean
    fun onShow()
    fun onDismiss()
}
