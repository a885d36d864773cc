/*
 * Builds one row for an AbVersion. The radio button is checked when the version is hit, and the
 * title is coloured by hit state. The config shows as a JSON tree when it is a JSONObject and as
 * plain text otherwise. Checking the button reports the version id to the listener.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.jsonviewer.JsonViewer
import com.quick.qt.analytics.monitor.model.AbVersion

import org.json.JSONObject

private val defaultHitColor: Int = Color.parseColor("#00AA2A")
private val defaultNoHitColor: Int = Color.parseColor("#1D2129")

class VersionItem(
  context: Context,
  abVersion: AbVersion,
  editable: Boolean,
  onSelect: AbVersionChangeListener?
) : FrameLayout(context) {
  private val selectBtn: RadioButton

  init {
    inflate(context, R.layout.applog_devtools_sub_ab_test_version_item, this)
    val title = findViewById<TextView>(R.id.name)
    val config = findViewById<TextView>(R.id.config)
    val jsonConfig = findViewById<JsonViewer>(R.id.json_config)
    selectBtn = findViewById(R.id.select_btn)
    title.text = "[${abVersion.id}]${if (abVersion.hit) " [进组]" else ""} ${abVersion.name}"
    title.setTextColor(if (abVersion.hit) defaultHitColor else defaultNoHitColor)
    selectBtn.isChecked = abVersion.hit
    selectBtn.isEnabled = editable
    // Only a change to checked calls onChange, and the item never unchecks itself or other rows.
    selectBtn.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        onSelect?.onChange(abVersion.id)
      }
    }

    if (abVersion.config is JSONObject) {
      jsonConfig.visibility = View.VISIBLE
      config.visibility = View.GONE
      jsonConfig.setJson((abVersion.config as JSONObject))
    } else {
      jsonConfig.visibility = View.GONE
      config.visibility = View.VISIBLE
      // A null config shows as an empty string.
      config.text = (abVersion.config?.toString() ?: "")
    }
  }

  // Lets the owner turn selection on or off after construction.
  fun setEditable(e: Boolean) {
    selectBtn.isEnabled = e
  }

}
