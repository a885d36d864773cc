/*
 * Callback that StackManager.pop runs after the popped page's view has been removed.
 */
package com.quick.qt.analytics.monitor.ui.stack

interface PopListener {

    fun onRemoved()

}
