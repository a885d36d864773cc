/*
 * Forwards each A/B test config update to AppInfoViewer.buildJsonConfigCard, which redraws the
 * card or shows a placeholder when null or empty.
 */
package com.quick.qt.analytics.monitor.ui.sub

import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.ui.component.ConfigCardView
import org.json.JSONObject

private class AbtestConfigObserver(
    private val owner: AppInfoViewer,
    private val abtestConfigCard: ConfigCardView<Any>,
) : Observer<JSONObject> {
    override fun onChanged(config: JSONObject?) {
        owner.buildJsonConfigCard(abtestConfigCard, config)
    }
}
