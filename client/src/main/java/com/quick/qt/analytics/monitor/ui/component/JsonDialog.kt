/*
 * Dialog content that binds a JSONObject into the JsonView inflated from its layout and hides the
 * dialog when that view's close button is pressed.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.view.View

import com.quick.qt.analytics.monitor.R

import org.json.JSONObject

class JsonDialog(private val json: JSONObject): DialogBindView(R.layout.applog_devtools_jsonview) {
    override fun onBind(dialog: DialogView, view: View) {
        // Nothing is bound if the layout root is not a JsonView.
        if (view is JsonView) {
            view.setJson(json)
            view.setCloseOnClickListener {
                dialog.hide()
            }
        }
    }
}
