/*
 * Opens the debug panel through UIFramework when the floating button is tapped. Removing the
 * button triggers no action here.
 */
package com.quick.qt.analytics.monitor.listener

import com.quick.qt.analytics.monitor.ui.component.FloatingViewButton
import com.quick.qt.analytics.monitor.ui.component.FloatingViewListener
import com.quick.qt.analytics.monitor.ui.stack.UIFramework

class FloatingActionListener : FloatingViewListener {
    override fun onClick(floatingViewButton: FloatingViewButton) {
        UIFramework.show()
    }

    override fun onRemove(floatingViewButton: FloatingViewButton) {
    }
}
