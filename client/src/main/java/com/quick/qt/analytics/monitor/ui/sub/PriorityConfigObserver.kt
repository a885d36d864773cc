/*
 * Forwards each priority config array to AppInfoViewer.buildJsonConfigCard, which shows it as
 * JSON, or a placeholder when null or empty.
 */
package com.quick.qt.analytics.monitor.ui.sub

import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.ui.component.ConfigCardView
import org.json.JSONArray

private class PriorityConfigObserver(
    private val owner: AppInfoViewer,
    private val priorityConfigCard: ConfigCardView<Any>
) : Observer<JSONArray> {
    override fun onChanged(config: JSONArray?) {
        owner.buildJsonConfigCard(priorityConfigCard, config)
    }
}
