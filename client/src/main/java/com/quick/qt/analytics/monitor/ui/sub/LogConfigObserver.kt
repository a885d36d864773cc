/*
 * Forwards each log config update to AppInfoViewer.buildLogConfigCard, which clears the card and
 * rebuilds one row per key.
 */
package com.quick.qt.analytics.monitor.ui.sub

import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.ui.component.ConfigCardView
import org.json.JSONObject

private class LogConfigObserver(
    private val owner: AppInfoViewer,
    private val logConfigCard: ConfigCardView<JSONObject>,
) : Observer<JSONObject> {
    override fun onChanged(config: JSONObject?) {
        owner.buildLogConfigCard(logConfigCard, config)
    }
}
