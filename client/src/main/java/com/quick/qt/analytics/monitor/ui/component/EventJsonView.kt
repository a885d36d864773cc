/*
 * Shows one analytics event as a collapsible JSON tree, with copy buttons and counters filled from
 * the app's EventValidator. The init block inflates the layout, looks up every child view and
 * wires the collapse, copy and uuid-copy buttons; the copy handlers read the JsonViewer's origin
 * JSON when clicked rather than keeping their own copy. setEvent then loads the event into the
 * viewer, toggles the uuid button, runs event-level and per-parameter validation, and writes the
 * tallies into the IconTextView counters.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.jsonviewer.JsonViewer
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.util.copy
import com.quick.qt.analytics.monitor.validator.EventValidator

import org.json.JSONArray
import org.json.JSONObject

class EventJsonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Every lateinit field below is assigned in init, before any listener or public method can
     * run.
     */
    private lateinit var jsonBody: View
    private lateinit var jsonContent: JsonViewer
    private lateinit var collapseBtn: View
    private lateinit var closeBtn: View
    private lateinit var copyBtn: View
    private lateinit var copyUuidBtn: View

    private lateinit var paramsTotalView: IconTextView
    private lateinit var warningParamsTotalView: IconTextView
    private lateinit var newParamsTotalView: IconTextView
    private lateinit var lostParamsTotalView: IconTextView
    private lateinit var warningEventTotalView: IconTextView

    init {
        // Inflating into this FrameLayout must come first, since every findViewById below searches
        // the inflated children.
        inflate(context, R.layout.applog_devtools_event_json, this)
        jsonBody = findViewById(R.id.jsonBody)
        jsonContent = findViewById(R.id.json_content)
        paramsTotalView = findViewById(R.id.params_total)
        warningParamsTotalView = findViewById(R.id.warn_params_total)
        newParamsTotalView = findViewById(R.id.new_params_total)
        lostParamsTotalView = findViewById(R.id.lost_params_total)
        warningEventTotalView = findViewById(R.id.event_warning_total)
        collapseBtn = findViewById(R.id.expand_collapse_btn)
        closeBtn = findViewById(R.id.close_btn)
        collapseBtn.setOnClickListener {
            // The icon always shows the action the next click performs: collapse after expanding,
            // expand after collapsing.
            if (jsonContent.isCollapse) {
                jsonContent.expandJson()
                findViewById<ImageView>(R.id.expand_collapse_btn_icon).setImageResource(R.drawable.applog_devtools_icon_collapse)
            } else {
                jsonContent.collapseJson()
                findViewById<ImageView>(R.id.expand_collapse_btn_icon).setImageResource(R.drawable.applog_devtools_icon_expand)
            }
        }
        copyBtn = findViewById(R.id.copy_btn)
        copyBtn.setOnClickListener {
            val json = jsonContent.getOriginJson()
            // Copies only JSON objects or arrays; any other origin value is ignored.
            if (json is JSONObject || json is JSONArray) {
                copy(it.context, json.toString(), "内容已复制")
            }
        }
        copyUuidBtn = findViewById(R.id.copy_uuid_btn)
        // Copies only when the origin is a JSON object with a top-level "uuid"; optString yields
        // that value as a string.
        copyUuidBtn.setOnClickListener {
            val json = jsonContent.getOriginJson()
            if (json is JSONObject) {
                if (json.has("uuid")) {
                    copy(it.context, json.optString("uuid"), "内容已复制")
                }
            }
        }
    }

    fun setEvent(appId: String, event: EventInfo) {
        jsonContent.setEventJson(event.json)
        val validator = EventValidator.getValidator(appId)
        // The uuid copy button appears only when the event JSON has a top-level "uuid".
        if (event.json.has("uuid")) {
            copyUuidBtn.visibility = View.VISIBLE
        } else {
            copyUuidBtn.visibility = View.GONE
        }
        // 事件校验
        val eventValidReport = validator.validateEvent(event.name)
        // An event-level warning always counts as 1, whatever the report contains.
        if (eventValidReport.isNullOrEmpty()) {
            warningEventTotalView.visibility = View.GONE
        } else {
            warningEventTotalView.setNum(1)
        }

        // 参数校验
        val eventKeys = validator.getEventParamKeys(event.name).toMutableList()
        // Missing or non-object "params" is treated as empty, so every expected key counts as
        // lost.
        val params = event.json.optJSONObject("params") ?: JSONObject()
        val keys = params.keys()
        var paramTotal = 0
        var paramNewTotal = 0
        var warnParamTotal = 0
        while (keys.hasNext()) {
            val k = keys.next()
            // remove drops only the first match, so a key listed twice in the expected list stays
            // counted as lost once.
            eventKeys.remove(k)
            // Each present key gets one report: the exact new-attribute marker counts as new, any
            // other non-empty report counts as a warning, and a null or empty report adds to the
            // total only.
            val report = validator.validateParams(event.name, k, params.opt(k))
            paramTotal++
            when {
                "T:新增属性" == report -> paramNewTotal++
                !report.isNullOrEmpty() -> warnParamTotal++
            }
        }
        val lostParamTotal = eventKeys.size
        // At zero the total view is left as it is, while the views below are hidden.
        if (paramTotal > 0) {
            paramsTotalView.setNum(paramTotal)
        }
        if (paramNewTotal > 0) {
            newParamsTotalView.setNum(paramNewTotal)
        } else {
            newParamsTotalView.hide()
        }
        if (warnParamTotal > 0) {
            warningParamsTotalView.setNum(warnParamTotal)
        } else {
            warningParamsTotalView.hide()
        }
        if (lostParamTotal > 0) {
            lostParamsTotalView.setNum(lostParamTotal)
        } else {
            lostParamsTotalView.hide()
        }
    }

    /**
     * Sets only horizontal padding on the JSON body and resets its top and bottom padding to 0.
     */
    fun setPadding(padding: Int) {
        jsonBody.setPadding(padding, 0, padding, 0)
    }

    /**
     * Replaces any previous close listener.
     */
    fun setCloseOnClickListener(listener: OnClickListener) {
        closeBtn.setOnClickListener(listener)
    }
}
