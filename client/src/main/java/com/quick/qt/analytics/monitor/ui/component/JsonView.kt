/*
 * Panel that renders JSON through a JsonViewer, with buttons to expand or collapse it, copy it and
 * close it. The three setJson variants all route to the main overload, which picks between event
 * and plain rendering and can hide the controls for a compact form. The close action is supplied
 * by the caller through setCloseOnClickListener.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.jsonviewer.JsonViewer
import com.quick.qt.analytics.monitor.util.copy

import org.json.JSONArray
import org.json.JSONObject

class JsonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var jsonBody: View
    private lateinit var jsonContent: JsonViewer
    private lateinit var collapseBtn: View
    private lateinit var closeBtn: View
    private lateinit var copyBtn: View

    init {
        inflate(context, R.layout.applog_devtools_json, this)
        jsonBody = findViewById(R.id.jsonBody)
        jsonContent = findViewById(R.id.json_content)
        collapseBtn = findViewById(R.id.expand_collapse_btn)
        closeBtn = findViewById(R.id.close_btn)
        copyBtn = findViewById(R.id.copy_btn)

        // The viewer's isCollapse flag decides the action. The icon is then set to show the
        // opposite action, e.g. after collapsing it shows the expand icon.
        collapseBtn.setOnClickListener {
            if (jsonContent.isCollapse) {
                jsonContent.expandJson()
                findViewById<ImageView>(R.id.expand_collapse_btn_icon).setImageResource(R.drawable.applog_devtools_icon_collapse)
            } else {
                jsonContent.collapseJson()
                findViewById<ImageView>(R.id.expand_collapse_btn_icon).setImageResource(R.drawable.applog_devtools_icon_expand)
            }
        }
        copyBtn.setOnClickListener { v ->
            var copyJson = jsonContent.originJson
            // Only an object or array held by the viewer is copied to the clipboard. Anything else
            // makes the click do nothing.
            if(copyJson !is JSONObject && copyJson !is JSONArray) return@setOnClickListener
            copy(v.context, copyJson.toString(), "内容已复制")
        }
    }

    /**
     * Event rendering applies only when isEvent is true and json is a JSONObject; otherwise the
     * plain renderer is used. With lite set, collapse and close are hidden but copy stays visible.
     */
    fun setJson(json: Any, isEvent: Boolean, lite: Boolean) {
        if (isEvent && json is JSONObject) {
            jsonContent.setEventJson(json)
        } else {
            jsonContent.setJson(json)
        }
        if (lite) {
            collapseBtn.visibility = View.GONE
            closeBtn.visibility = View.GONE
        }
    }


    fun setJson(json: Any) {
        setJson(json, isEvent = false, lite = false)
    }

    fun setEventJson(json: Any) {
        setJson(json, isEvent = true, lite = false)
    }

    fun setPadding(padding: Int) {
        jsonBody.setPadding(padding, padding, padding, padding)
    }

    fun setPaddingVertical(padding: Int) {
        jsonBody.setPadding(0, padding, 0, padding)
    }

    fun setCloseOnClickListener(listener: OnClickListener) {
        closeBtn.setOnClickListener(listener)
    }

    fun setJsonBackground(res: Int) {
        jsonBody.setBackgroundResource(res)
    }
}
