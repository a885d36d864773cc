/*
 * Holds one tab's nav button, content view and tracking event name.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.view.View

class NavFragment(
        val btn: NavItemView?,
        val fragment: View?,
        val click_event: String?
)
