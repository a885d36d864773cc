/*
 * Shows one event in the dialog's EventJsonView, whose close action hides the dialog; nothing is
 * bound if the inflated view is not an EventJsonView or the event is null.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.view.View

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.EventInfo

class EventJsonDialog(
    private val appId: String,
    private val event: EventInfo?,
) : DialogBindView(R.layout.applog_devtools_event_jsonview) {

    override fun onBind(dialog: DialogView, view: View) {
        if (view is EventJsonView && event != null) {
            view.setEvent(appId, event)
            view.setCloseOnClickListener {
                dialog.hide()
            }
        }
    }
}
