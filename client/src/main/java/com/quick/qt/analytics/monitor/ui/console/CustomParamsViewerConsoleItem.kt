/*
 * A console entry whose tip shows how many custom header parameters the selected app has. It
 * follows the current app key and moves its header observer whenever that key changes.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import org.json.JSONObject

class CustomParamsViewerConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_header_custom_view, "查看公参") {

    private val headerObserver = Observer<JSONObject> {
        tip = "${getCount(it)}参数"
    }
    /**
     * Removes the observer from the old key's headers before adding it to the new key's, so only
     * one headers source updates the tip.
     */
    private val appIdChangeObserver = Observer<String> {
        observedAppKey?.let { old -> AppModel.instance(old).headers.removeObserver(headerObserver) }
        observedAppKey = it
        AppModel.instance(it).headers.observeForever(headerObserver)
    }
    private var observedAppKey: String? = null

    override fun onFirstBind() {
        super.onFirstBind()
        AppModel.filterAppKey.observeForever(appIdChangeObserver)
    }

    override fun onClick(view: View) {
    }

    /**
     * Counts the keys of the nested custom object; null headers or a missing custom object give 0.
     */
    private fun getCount(headers: JSONObject?): Int {
        if (headers != null) {
            val customHeaders = headers.optJSONObject("custom")
            if (customHeaders != null) {
                return customHeaders.length()
            }
        }
        return 0
    }
}
