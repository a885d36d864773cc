/*
 * Console entry that opens NetworkViewer on click and, after first bind, turns the shared
 * captured-request list into an error flag plus a count tip.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.NetworkModel
import com.quick.qt.analytics.monitor.ui.sub.NetworkViewer

class NetworkConsoleItem : ClickConsoleItem(R.drawable.applog_devtools_console_item_icon_network, "网络抓包", View.OnClickListener {
    NetworkViewer().show()
}) {

    override fun onFirstBind() {
        NetworkModel.instance().networks.observeForever { networks ->
            throttle.run {
                // One failed request is enough to flag the item.
                setError(networks.any { it.isError() })
                tip = "" + networks.size + "条"
            }
        }
    }
}
